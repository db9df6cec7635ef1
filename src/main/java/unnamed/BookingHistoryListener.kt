package unnamed

import com.beldania.laynfleet.core.model.UserRole
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.QuerySnapshot
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlin.jvm.internal.Ref

/**
 * The trip history's bookings listener (FleetTaskLambda kind 7): keeps the finished bookings, looks
 * up the other party's name and photo and which trips this user rated, and sends the summaries
 * newest first.
 */
@Suppress("UNCHECKED_CAST")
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
        val otherField = if (role == UserRole.RIDER) "driverId" else "riderId"
        val others = finished.mapNotNull { it.getString(otherField) }.filter { it.isNotBlank() }.distinct()
        // Each other party's users doc is looked up; ClickLambda kind 7 joins the answers (a failed one gives empty
        // strings) and hands the map on once all have come in.
        val names = LinkedHashMap<String, Any?>()
        val pending = Ref.IntRef().apply { element = others.size }
        val onNames = CallbackLambda { users -> send(finished, users as Map<String, Pair<String, String>>) }
        if (others.isEmpty()) onNames.invoke(names)
        for (uid in others) {
            val join = ClickLambda(names, uid, pending, onNames, 7)
            repository.firestore.collection("users").document(uid).get().addOnCompleteListener { join(if (it.isSuccessful) it.result else null) }
        }
    }

    private fun send(finished: List<DocumentSnapshot>, users: Map<String, Pair<String, String>>) {
        producer.launch {
            // A failed ratings query still sends the bookings, none marked rated.
            val rated = runCatching { repository.firestore.collection("laynfleet").document("main").collection("ratings")
                .whereEqualTo("byUid", userId).get().await().documents.mapNotNull { it.getString("tripId") }.toSet() }.getOrDefault(emptySet())
            producer.trySend(finished.map { FirestoreTripHistoryRepository.toTripSummary(it, role, users, rated) }.sortedByDescending { it.updatedAt })
        }
    }
}

/** Hands a joined result on (ClickLambda kind 7's callback). */
class CallbackLambda(private val block: (Any?) -> Unit) {
    fun invoke(value: Any?) = block(value)
}

/** Removes a snapshot listener when its flow closes. */
class ListenerRemover(private val registration: ListenerRegistration, private val kind: Int) : () -> Unit {
    override fun invoke() = registration.remove()
}
