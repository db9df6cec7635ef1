package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beldania.laynfleet.core.model.Booking
import com.beldania.laynfleet.core.model.BookingStatus
import com.beldania.laynfleet.core.model.Vehicle
import component.AppComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The assigned driver as the active booking screen shows it: users/{uid} joined with the driver's profile. */
data class DriverInfo(
    val name: String = "",
    val phone: String = "",
    val photoUrl: String = "",
    val ratingAvg: Double = 0.0,
    val ratingCount: Int = 0,
    val vehicle: Vehicle = Vehicle(),
)

/**
 * The active booking screen's view model: BookingDispatchCollector (kind 0) takes each emission of the booking,
 * loads the driver once per driver (FleetTaskLambda kind 0), follows the driver's location (kind 1, into
 * TripEtaCollector) and counts the offer down (bookingCountdown).
 */
class TripViewModel(@JvmField val component: AppComponent, val bookingId: String, context: Context) : ViewModel() {
    @JvmField val uiState = MutableStateFlow(BookingState())
    val state get() = uiState
    val routeService = RouteService(context.applicationContext)
    var driverId: String? = null
    var driverJob: Job? = null
    var routeKey: String? = null
    var lastRouteKey: String? = null
    var offerExpiresAt: Long? = null
    var offerCountdownJob: Job? = null

    init {
        viewModelScope.launch { component.bookingRepository.observeBooking(bookingId).collect(BookingDispatchCollector(this@TripViewModel, 0)) }
    }

    fun scopeOf(): CoroutineScope = viewModelScope

    suspend fun loadDriverProfile(driverId: String) {
        FleetTaskLambda(this, driverId, null, 0).invoke(viewModelScope)
    }

    suspend fun listenToDriver(driverId: String, booking: Booking) {
        FleetTaskLambda(this, driverId, booking, null).invoke(viewModelScope)
    }

    suspend fun runOfferCountdown(seconds: Int, expiresAt: Long) = bookingCountdown(seconds, expiresAt, uiState)

    /** Runs one of the screen's actions on this view model's scope. */
    fun execute(action: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch(block = action)
    }

    companion object {
        @JvmField val driverAssignedStatuses = listOf(BookingStatus.ACCEPTED, BookingStatus.SCHEDULED_CONFIRMED, BookingStatus.EN_ROUTE, BookingStatus.ARRIVED,
            BookingStatus.IN_TRIP, BookingStatus.AT_DESTINATION, BookingStatus.RETURN_TRIP, BookingStatus.COMPLETED)
        @JvmField val tripStatuses = listOf(BookingStatus.ACCEPTED, BookingStatus.EN_ROUTE, BookingStatus.ARRIVED,
            BookingStatus.IN_TRIP, BookingStatus.AT_DESTINATION, BookingStatus.RETURN_TRIP)
        @JvmField val offerStatuses = listOf(BookingStatus.PENDING)
    }
}
