package unnamed

import com.beldania.laynfleet.core.model.Booking

/**
 * The active booking screen's state as bookingCountdown keeps it: the booking, the seconds left on
 * the offer, whether the rider is waiting on a driver, and the scheduled ride's remaining wait.
 */
data class BookingState(
    val booking: Booking? = null,
    val ticksLeft: Int = 0,
    val stateDriverWait: Boolean = false,
    val waitRemaining: Int = 0,
)
