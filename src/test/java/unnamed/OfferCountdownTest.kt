/*
 * Runs bookingCountdown under runTest for a few ticks against a MutableStateFlow of BookingState,
 * then reads the final state. The deadline passed in sets ticksLeft. stateDriverWait tells whether
 * the ride counts as waiting on a driver, and waitRemaining gives what is left of a scheduled
 * ride's first minute.
 */
package unnamed

import com.beldania.laynfleet.core.model.Booking
import com.beldania.laynfleet.core.model.BookingType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The offer countdown: seconds left to the deadline, waiting on a driver, and a scheduled ride's first minute. */
class OfferCountdownTest {
    /**
     * The extra 500 ms absorbs real time passing during the call, so a deadline 45 s plus 500 ms
     * away still reads back as 45 whole seconds.
     */
    private fun run(booking: Booking, secondsLeft: Long, ticks: Int = 3): BookingState {
        val state = MutableStateFlow(BookingState(booking = booking))
        runTest { bookingCountdown(ticks, System.currentTimeMillis() + secondsLeft * 1000 + 500, state) }
        return state.value
    }

    private val now get() = System.currentTimeMillis()

    @Test
    fun anInstantRideWaitsOnADriverWithoutOneOrAfterSixtySeconds() {
        // With no currentDriverId the ride waits on a driver even though it was just created.
        val waiting = run(Booking(type = BookingType.ASAP, createdAt = now), 45)
        assertEquals(45, waiting.ticksLeft)
        assertTrue(waiting.stateDriverWait)
        assertEquals(0, waiting.waitRemaining)
        // Created 10 s ago with a driver, inside the first sixty seconds, so it is not waiting.
        assertFalse(run(Booking(type = BookingType.ASAP, currentDriverId = "d1", createdAt = now - 10_000), 50).stateDriverWait)
        // The same booking created 61 s ago counts as waiting.
        assertTrue(run(Booking(type = BookingType.ASAP, currentDriverId = "d1", createdAt = now - 61_000), 50).stateDriverWait)
    }

    @Test
    fun aScheduledRideCountsItsFirstMinuteFromTheTenMinuteWindow() {
        // 590 s left of a 600 s window means 10 s have passed, so 60 − 10 = 50 s of the first
        // minute remain.
        val fresh = run(Booking(type = BookingType.SCHEDULED, currentDriverId = "d1", createdAt = now), 590)
        assertFalse(fresh.stateDriverWait)
        assertEquals(50, fresh.waitRemaining)
        // Same 590 s left but created two minutes ago: waiting, with nothing of the first minute
        // left.
        val old = run(Booking(type = BookingType.SCHEDULED, currentDriverId = "d1", createdAt = now - 120_000), 590)
        assertTrue(old.stateDriverWait)
        assertEquals(0, old.waitRemaining)
    }

    @Test
    fun anExpiredOfferStopsAtZeroAndNoTicksLeaveTheStateAlone() {
        // A deadline 5 s in the past gives 0, not a negative count.
        assertEquals(0, run(Booking(createdAt = now), -5).ticksLeft)
        // With zero ticks the state keeps its defaults.
        val untouched = run(Booking(createdAt = now), 30, ticks = 0)
        assertEquals(0, untouched.ticksLeft)
        assertFalse(untouched.stateDriverWait)
    }
}
