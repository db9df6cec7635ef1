package unnamed

import com.beldania.laynfleet.core.model.Booking
import com.beldania.laynfleet.core.model.DriverLocation
import com.google.android.gms.maps.model.LatLng

/**
 * The active booking screen's state (TripViewModel.uiState): the booking, the seconds left on the
 * offer, whether the rider is waiting on a driver, the scheduled ride's remaining wait, the dispatch
 * message and decline reason, the driver and the driver's location, the ETA and route.
 */
data class BookingState(
    val booking: Booking? = null,
    val ticksLeft: Int = 0,
    val stateDriverWait: Boolean = false,
    val waitRemaining: Int = 0,
    val dispatchMessage: String = "",
    val lastDeclineReason: String? = null,
    val isActionLoading: Boolean = false,
    val driver: DriverInfo? = null,
    val driverLocation: DriverLocation? = null,
    val etaMinutes: Int? = null,
    val distanceKm: Double? = null,
    val routePoints: List<LatLng> = emptyList(),
    val route: String? = null,
    val ratingSubmitting: Boolean = false,
)
