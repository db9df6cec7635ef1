/*
 * Tests three pieces of TripViewModel logic by handing them values directly rather than waiting on
 * Firestore listeners. Decline reasons go through BookingDispatchCollector.emit, cancel attempts
 * through LambdaDispatcher with ContactAdminAction, and ETAs through TripEtaCollector.emit. The
 * cancel and ETA helpers set uiState themselves before each call, so one case's booking does not
 * carry into the next. A fresh view model for booking b1 is built after all three singletons are
 * reset.
 */
package unnamed

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.beldania.laynfleet.core.model.Booking
import com.beldania.laynfleet.core.model.BookingAuditEvent
import com.beldania.laynfleet.core.model.BookingAuditEventType
import com.beldania.laynfleet.core.model.BookingStatus
import com.beldania.laynfleet.core.model.BookingType
import com.beldania.laynfleet.core.model.DriverLocation
import com.beldania.laynfleet.core.model.LocationPoint
import com.beldania.laynrider.LaynRiderApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.FirebaseFirestore
import component.AppComponent
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The active booking's rules: the decline reason shown, the scheduled ride's cancel gate, and the ETA's target. */
@RunWith(RobolectricTestRunner::class)
class ActiveBookingRulesTest {
    private val app = ApplicationProvider.getApplicationContext<LaynRiderApp>()
    private lateinit var viewModel: TripViewModel
    /**
     * This is a getter, so each use reaches the Firestore instance created after resetForTests
     * rather than one captured when the class was built.
     */
    private val booking get() = FirebaseFirestore.getInstance().collection("laynfleet").document("main").collection("bookings").document("b1")

    @Before
    fun setUp() {
        FirebaseAuth.resetForTests()
        FirebaseFirestore.resetForTests()
        FirebaseDatabase.resetForTests()
        viewModel = TripViewModel(app.generatedComponent() as AppComponent, "b1", app)
    }

    private fun reasonOf(booking: Booking): String? {
        // emit is called on a collector bound to the view model; its result is read back from
        // uiState.lastDeclineReason.
        runBlocking { BookingDispatchCollector(viewModel, 0).emit(booking) }
        return viewModel.uiState.value.lastDeclineReason
    }

    @Test
    fun theDeclineReasonIsTheDriversDeclineThenATimeoutDeclineThenANonGenericCancelThenTheUnavailableText() {
        val declined = BookingAuditEvent(BookingAuditEventType.DRIVER_DECLINED, detail = "Declined: TOO_FAR")
        val timeout = BookingAuditEvent(BookingAuditEventType.DRIVER_TIMEOUT, detail = "declined: VEHICLE_FULL")
        // With a DRIVER_DECLINED event present, its detail wins over both the timeout event and
        // cancelReason, and the Declined: prefix is removed.
        assertEquals("TOO_FAR", reasonOf(Booking(events = listOf(declined, timeout), cancelReason = "OTHER")))
        // Without a declined event, the DRIVER_TIMEOUT detail is used; its prefix is lowercase and
        // is still removed.
        assertEquals("VEHICLE_FULL", reasonOf(Booking(events = listOf(timeout), cancelReason = "OTHER")))
        // With no events, cancelReason is used after the same prefix is removed.
        assertEquals("OTHER", reasonOf(Booking(cancelReason = "Declined: OTHER")))
        // NO_DRIVERS is treated as generic, so the text inside the parentheses of dispatchMessage
        // is shown instead.
        assertEquals("on break", reasonOf(Booking(cancelReason = "NO_DRIVERS", dispatchMessage = "Driver unavailable (on break)")))
        // A generic reason on a booking that is still PENDING gives no reason at all.
        assertNull(reasonOf(Booking(cancelReason = "NO_DRIVERS", status = BookingStatus.PENDING)))
        // A non-generic cancelReason passes through unchanged.
        assertEquals("CANCELLED", reasonOf(Booking(cancelReason = "CANCELLED", status = BookingStatus.CANCELLED)))
    }

    @Test
    fun aScheduledRideUnderReviewIsCancelledOnlyAfterItsFirstMinute() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("rider@example.com", "secret1")
        booking.set(mapOf("riderId" to FirebaseAuth.getInstance().currentUser!!.uid, "status" to "PENDING", "type" to "SCHEDULED",
            "currentDriverId" to "d1"))
        val now = System.currentTimeMillis()
        val underReview = Booking(id = "b1", type = BookingType.SCHEDULED, currentDriverId = "d1", createdAt = now - 20_000,
            offerExpiresAt = now + 570_000)
        fun cancel(state: Booking): Any? {
            // The cancel path takes the booking from uiState, set here for each attempt, while the
            // status is read back from the Firestore document.
            viewModel.uiState.value = BookingState(booking = state)
            LambdaDispatcher(2, {}, viewModel).invoke(ContactAdminAction(RIDER_CANCEL_REASON))
            // The cancel write is launched onto the main looper, so it must be idled before the
            // status is read.
            shadowOf(Looper.getMainLooper()).idle()
            return runBlocking { booking.get().await() }.getString("status")
        }
        // 570 s left of the 600 s offer is 30 s of review, still inside the first minute, so the
        // status stays PENDING.
        assertEquals("PENDING", cancel(underReview))
        // 500 s left of the 600 s offer: 100 s of review.
        assertEquals("CANCELLED", cancel(underReview.copy(offerExpiresAt = now + 500_000)))
    }

    @Test
    fun theEtaTargetsThePickupUntilArrivalThenTheDropOffAndIsZeroOnArrivalAndAtTheDestination() {
        val pickup = LocationPoint("A", -26.57537, 27.68133)
        val dropoff = LocationPoint("B", -26.66537, 27.68133)
        fun etaAt(status: BookingStatus, location: DriverLocation?): Int? {
            val trip = Booking(status = status, pickup = pickup, dropoff = dropoff)
            viewModel.uiState.value = BookingState(booking = trip)
            // lastRouteKey is cleared so that one call's route key cannot carry into the next
            // call.
            viewModel.lastRouteKey = null
            runBlocking { TripEtaCollector(viewModel, trip, viewModel.scopeOf()).emit(location) }
            return viewModel.uiState.value.etaMinutes
        }
        val atDropoff = DriverLocation("d1", dropoff.lat, dropoff.lng)
        // 10 km at the fallback's 40 km/h: 900 s, 15 minutes.
        assertEquals(15, etaAt(BookingStatus.EN_ROUTE, atDropoff))
        // ARRIVED gives 0 even though the driver is 10 km from the pickup.
        assertEquals(0, etaAt(BookingStatus.ARRIVED, atDropoff))
        // IN_TRIP targets the drop-off, so a driver standing at the pickup is again 10 km and 15
        // minutes away.
        assertEquals(15, etaAt(BookingStatus.IN_TRIP, DriverLocation("d1", pickup.lat, pickup.lng)))
        // AT_DESTINATION gives 0 even with no driver location at all.
        assertEquals(0, etaAt(BookingStatus.AT_DESTINATION, null))
        // A driver at 0,0 is roughly 2,950 km from the pickup, and this case yields null rather
        // than a minute count.
        assertNull(etaAt(BookingStatus.EN_ROUTE, DriverLocation("d1", 0.0, 0.0)))
    }
}
