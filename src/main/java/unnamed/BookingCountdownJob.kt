/*
 * Drives a once-per-second countdown for a booking by writing the seconds left until deadlineMs
 * into the shared bookingState flow. Each tick also works out the ride's age, whether the state
 * counts as waiting for a driver, and, for scheduled bookings only, the seconds left of a
 * 60-second wait.
 */
package unnamed

import com.beldania.laynfleet.core.model.BookingType
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Counts down [BookingState.ticksLeft] once per second.
 */
suspend fun bookingCountdown(
    ticksTotal: Int,
    deadlineMs: Long,
    bookingState: MutableStateFlow<BookingState>
) {
    var remainingTicks = ticksTotal
    // A ticksTotal of zero or less returns without ever updating the state.
    if (remainingTicks <= 0) return
    delay(1_000L)
    while (true) {
        remainingTicks--
        val remaining = ((deadlineMs - System.currentTimeMillis()) / 1_000L).toInt().coerceAtLeast(0)
        val booking = bookingState.value.booking
        val isScheduled = booking?.type == BookingType.SCHEDULED

        val rideAgeSec: Int
        val totalSecs = if (isScheduled) 600 else 60
        if (booking != null && booking.createdAt > 0L) {
            // Example: an immediate booking 45 seconds from its deadline gives elapsed 15; if
            // createdAt was 20 seconds ago, the larger value, 20, is used.
            val elapsed = (totalSecs - remaining).coerceAtLeast(0)
            val dbElapsed = ((System.currentTimeMillis() - booking.createdAt) / 1_000L).toInt().coerceAtLeast(0)
            rideAgeSec = maxOf(elapsed, dbElapsed)
        } else rideAgeSec = (totalSecs - remaining).coerceAtLeast(0)
        val noDriver = booking?.currentDriverId == null
        val isStateDriverWait = if (isScheduled) {
            rideAgeSec >= 60 || noDriver
        } else {
            noDriver || rideAgeSec >= 60
        }
        // Example: a scheduled booking aged 20 seconds gives 40; immediate bookings always get 0.
        val isWaitRemaining = if (isScheduled) (60 - rideAgeSec).coerceAtLeast(0) else 0
        bookingState.update {
            it.copy(ticksLeft = remaining,
                stateDriverWait = isStateDriverWait,
                waitRemaining = isWaitRemaining)
        }
        // The loop stops at the deadline or after ticksTotal updates, whichever comes first.
        if (remaining <= 0 || remainingTicks <= 0) break
        delay(1_000L)
    }
}
