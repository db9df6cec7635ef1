/*
 * Covers BookingRepository's writes and reads and BookingDetailViewModel's load, each on a freshly
 * reset Firestore. The id returned by createBooking, the stored fields and the dispatch event are
 * read back from laynfleet/main/bookings, along with the rider document the call creates. The list
 * and single-booking flows are collected on an Unconfined scope while the main looper is idled.
 * The scope is then cancelled before the results are asserted.
 */
package unnamed

import com.beldania.laynfleet.core.model.Booking
import com.beldania.laynfleet.core.model.BookingStatus
import com.beldania.laynfleet.core.model.LocationPoint
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** A new booking is written PENDING with its dispatch event, and the rider's bookings come back newest first. */
@RunWith(RobolectricTestRunner::class)
class BookingWriteTest {
    @Test
    fun aNewBookingIsPendingWithADispatchEventAndReadsBackNewestFirst() = runBlocking {
        FirebaseFirestore.resetForTests()
        val db = FirebaseFirestore.getInstance()
        val repository = BookingRepository(db)
        val first = repository.createBooking(Booking(riderId = "rider42xyz", pickup = LocationPoint("A", -26.5, 27.6),
            dropoff = LocationPoint("B", -26.6, 27.7), requestedDriverId = "d1", quotedPrice = 50.0))
        // The generated id is b_, then digits, then the first six characters of the rider id.
        assertTrue(first.matches(Regex("b_\\d+_rider4")))
        val doc = db.collection("laynfleet").document("main").collection("bookings").document(first).get().await()
        assertEquals("PENDING", doc.getString("status"))
        // The quoted price is stored under upfrontPrice.
        assertEquals(50.0, doc.getDouble("upfrontPrice")!!, 0.0)
        assertEquals(-26.5, (doc.get("pickup") as Map<*, *>)["lat"])
        val event = (doc.get("events") as List<*>).single() as Map<*, *>
        assertEquals("DISPATCHED", event["event"])
        // A requested driver puts that driver's id into the dispatch event's detail.
        assertEquals("Requested specific driver: d1", event["detail"])
        // Creating a booking also creates the rider's document under laynfleet/main/riders.
        assertTrue(db.collection("laynfleet").document("main").collection("riders").document("rider42xyz").get().await().exists())

        // The 2 ms pause keeps the two bookings from sharing a creation instant, so newest-first
        // order is fixed.
        Thread.sleep(2)
        val second = repository.createBooking(Booking(id = "b_later", riderId = "rider42xyz", pickup = LocationPoint("C")))
        var listed: List<Booking> = emptyList()
        // missing starts non-null, so the null check below proves the flow emitted null for the
        // absent booking.
        var missing: Booking? = Booking()
        val scope = CoroutineScope(Dispatchers.Unconfined)
        repository.observeBookings("rider42xyz").onEach { listed = it }.launchIn(scope)
        repository.observeBooking("nope").onEach { missing = it }.launchIn(scope)
        // Listener callbacks are posted to the main looper, and three idles let both flows
        // deliver.
        repeat(3) { ShadowLooper.idleMainLooper() }
        scope.cancel()
        assertEquals(listOf(second, first), listed.map { it.id })
        // The older booking, listed second, reads back with status PENDING.
        assertEquals(BookingStatus.PENDING, listed[1].status)
        assertNull(missing)
    }

    @Test
    fun aTripsDetailShowsItsPlacesPriceAndEventsInOrder() = runBlocking {
        FirebaseFirestore.resetForTests()
        val db = FirebaseFirestore.getInstance()
        db.collection("laynfleet").document("main").collection("bookings").document("b1").set(mapOf("riderId" to "u1",
            "status" to "COMPLETED", "pickup" to mapOf("address" to "A"), "dropoff" to mapOf("address" to "B"), "quotedPrice" to 80.0,
            "events" to listOf(mapOf("event" to "DISPATCHED", "timestamp" to 1L), mapOf("event" to "NOT_AN_EVENT"),
                mapOf("event" to "COMPLETED", "timestamp" to 3L)))).await()
        val model = BookingDetailViewModel(BookingRepository(db), "b1")
        // The view model starts its read when it is constructed, and idling lets that read finish.
        repeat(3) { ShadowLooper.idleMainLooper() }
        val booking = model.state.value.booking!!
        assertEquals("B", booking.dropoff.address)
        assertEquals(80.0, booking.quotedPrice!!, 0.0)
        // Only the two known events remain, in their stored order.
        assertEquals(listOf("DISPATCHED", "COMPLETED"), booking.events.map { it.event.name })
    }
}
