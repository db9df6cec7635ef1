package unnamed

import com.beldania.laynfleet.core.model.Booking
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The bookings under laynfleet/main/bookings: FirestoreRepositoryCallback turns their snapshots into
 * Booking values (kind 0 one booking, kind 1 a list, newest first) and RideSubmitLambda writes a new one.
 */
class BookingRepository(@JvmField val firestore: FirebaseFirestore) {
    private val bookings get() = firestore.collection("laynfleet").document("main").collection("bookings")

    /** The rider's bookings. */
    @Suppress("UNCHECKED_CAST")
    fun observeBookings(riderId: String): Flow<List<Booking>> = callbackFlow {
        val registration = bookings.whereEqualTo("riderId", riderId)
            .addSnapshotListener(FirestoreRepositoryCallback(DriverFlowHolder(channel), 1) as EventListener<com.google.firebase.firestore.QuerySnapshot>)
        awaitClose { registration.remove() }
    }

    /** One booking, or null while it does not exist. */
    @Suppress("UNCHECKED_CAST")
    fun observeBooking(bookingId: String): Flow<Booking?> = callbackFlow {
        val registration = bookings.document(bookingId)
            .addSnapshotListener(FirestoreRepositoryCallback(DriverFlowHolder(channel), 0) as EventListener<com.google.firebase.firestore.DocumentSnapshot>)
        awaitClose { registration.remove() }
    }

    /** Writes the booking as PENDING and returns its id. */
    suspend fun createBooking(booking: Booking): String = RideSubmitLambda(0, booking, this).invoke() as String
}
