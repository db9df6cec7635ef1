package unnamed

import com.beldania.laynfleet.core.model.BookingType
import com.beldania.laynfleet.core.model.LocationPoint
import com.beldania.laynfleet.core.model.OnlineDriver

/**
 * Immutable state of the booking screen. The defaults describe an instant booking at the pickup
 * step, with empty locations and zero fare rates. Ids, errors and the upfront price stay null
 * until set.
 */
data class BookingUiState(
    val step: LocationRole = LocationRole.PICKUP,
    val isQuickRide: Boolean = false,
    val driver: OnlineDriver? = null,

    val pickup: LocationPoint = LocationPoint(),
    val dropoff: LocationPoint = LocationPoint(),
    val isReturnTrip: Boolean = false,
    val returnWaitMinutes: Int = 0,

    val type: BookingType = BookingType.ASAP,
    val scheduledDate: String = "",
    val scheduledTime: String = "",
    val scheduledEpochMillis: Long? = null,

    val note: String = "",

    val pickupError: String? = null,

    val estimatedDistanceKm: Double = 0.0,
    val upfrontPrice: Double? = null,

    val ratePerKm: Double = 0.0,
    val minimumFare: Double = 0.0,
    val returnTripPercent: Double = 0.0,
    val waitRatePerMinute: Double = 0.0,
    val freeWaitMinutes: Int = 0,
    val waitSurcharge: Double = 0.0,

    val loading: Boolean = false,
    val createdBookingId: String? = null,
    val activeBookingId: String? = null,
    val error: String? = null,
)
