package unnamed

import com.beldania.laynfleet.core.model.UserRole
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.QuerySnapshot
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * The trip history's bookings listener (FleetTaskLambda kind 7): keeps the finished bookings, looks
 * up the other party's name and photo and which trips this user rated, and sends the summaries
 * newest first.
 */
class BookingHistoryListener(
    private val producer: ProducerScope<List<Any?>>,
    private val repository: BookingRepository,
    private val finishedStatuses: Set<String>,
    private val role: UserRole,
    private val userId: String,
) : EventListener<QuerySnapshot> {
    override fun onEvent(value: QuerySnapshot?, error: FirebaseFirestoreException?) {
        if (error != null || value == null) {
            error?.let { ApiTracer.logError("FirestoreTripHistoryRepository", it) }
            producer.trySend(emptyList())
            return
        }
        val finished = value.documents.filter { it.getString("status") in finishedStatuses }
        producer.launch {
            val otherField = if (role == UserRole.RIDER) "driverId" else "riderId"
            val users = finished.mapNotNull { it.getString(otherField) }.filter { it.isNotBlank() }.distinct().associateWith { uid ->
                val user = repository.firestore.collection("users").document(uid).get().await()
                (user.getString("displayName") ?: "") to (user.getString("photoUrl") ?: "")
            }
            val rated = repository.firestore.collection("laynfleet").document("main").collection("ratings")
                .whereEqualTo("byUid", userId).get().await().documents.mapNotNull { it.getString("tripId") }.toSet()
            producer.trySend(finished.map { FirestoreTripHistoryRepository.toTripSummary(it, role, users, rated) }.sortedByDescending { it.updatedAt })
        }
    }
}

/** Removes a snapshot listener when its flow closes. */
class ListenerRemover(private val registration: ListenerRegistration, private val kind: Int) : () -> Unit {
    override fun invoke() = registration.remove()
}
