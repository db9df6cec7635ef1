/*
 * Provides the approved-driver list as a callback flow built from three sources that write into
 * four shared Ref holders: driver docs, locations, online flags and update times. A Firestore
 * snapshot listener, a Realtime Database listener and a refresh coroutine all receive the same
 * refs and one DriverFlowHolder over the flow's channel. emitMergedDrivers reads users/{uid} for
 * each driver doc and passes the successful reads to DriverListMapper. Closing the flow undoes all
 * three registrations.
 */
package unnamed

import com.beldania.laynfleet.core.model.DriverProfile
import com.beldania.laynfleet.core.model.OnlineDriver
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Approved drivers for the rider's home: the Firestore driver docs (FirestoreDriverListener), their
 * RTDB presence under /driverLocations (DriverLocationListener) and a 15 s refresh
 * (PeriodicRefreshLambda) share the refs below; each change re-joins them (DriverListMapper).
 */
class DriverRepository(
    @JvmField val firestore: FirebaseFirestore,
    @JvmField val database: FirebaseDatabase,
    @JvmField val auth: FirebaseAuth,
) {
    /** The driver's profile document (GoogleSignInLambda case 8), or null when there is none. */
    suspend fun fetchDriverProfile(driverId: String): DriverProfile? = GoogleSignInLambda(8, this, driverId).invoke() as DriverProfile?

    fun observeApprovedDrivers(): Flow<List<OnlineDriver>> = callbackFlow {
        // Each ref starts empty, so a merge that runs before the first snapshot sees no drivers
        // instead of null.
        val docs = Ref.ObjectRef<Any?>().apply { element = emptyList<DocumentSnapshot>() }
        val locations = Ref.ObjectRef<Any?>().apply { element = emptyMap<String, Pair<Double, Double>>() }
        val online = Ref.ObjectRef<Any?>().apply { element = emptyMap<String, Boolean>() }
        val updatedAt = Ref.ObjectRef<Any?>().apply { element = emptyMap<String, Long>() }
        val holder = DriverFlowHolder(channel)
        val registration = firestore.collection("laynfleet").document("main").collection("drivers")
            .whereEqualTo("approvalStatus", "APPROVED")
            .addSnapshotListener(FirestoreDriverListener(this@DriverRepository, holder, docs, locations, online, updatedAt))
        val presenceNode = database.getReference("driverLocations")
        val presence = presenceNode.addValueEventListener(
            DriverLocationListener(this@DriverRepository, holder, online, updatedAt, locations, docs))
        // The refresh runs in the flow's producer scope, so closing the flow ends it along with
        // the listeners.
        val refresh = launch { PeriodicRefreshLambda(docs, holder, this@DriverRepository, locations, online, updatedAt).invoke(this) }
        // Each of the three sources is registered once, and each is removed exactly once here.
        awaitClose {
            registration.remove()
            presenceNode.removeEventListener(presence)
            refresh.cancel()
        }
    }
}

/** Where a listener's results go: the channel of the flow that registered it. */
class DriverFlowHolder<T>(private val channel: SendChannel<T>) {
    /**
     * trySend never suspends, so listener callbacks are not blocked. A value the channel does not
     * accept is dropped without an error.
     */
    fun emit(value: T) {
        channel.trySend(value)
    }
}

/**
 * Combines the shared refs into one emitted driver list.
 */
object DriverStateUpdater {
    /** Loads users/{uid} of each approved driver, then joins them with presence and locations. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun emitMergedDrivers(
        repository: DriverRepository,
        holder: DriverFlowHolder<List<OnlineDriver>>,
        docsRef: Ref.ObjectRef<Any?>,
        locationRef: Ref.ObjectRef<Any?>,
        onlineRef: Ref.ObjectRef<Any?>,
        updatedAtRef: Ref.ObjectRef<Any?>,
    ) {
        // Takes the doc list as it stands at the time of the call. A later snapshot replaces the
        // ref's element and does not change this list.
        val docs = docsRef.element as List<DocumentSnapshot>
        val users = repository.firestore.collection("users")
        // The mapper gets the refs and the current time once, when the merge starts.
        val mapper = DriverListMapper(
            docsRef as Ref.ObjectRef<List<DocumentSnapshot>>, holder,
            locationRef as Ref.ObjectRef<Map<String, Pair<Double, Double>>>,
            onlineRef as Ref.ObjectRef<Map<String, Boolean>>,
            updatedAtRef as Ref.ObjectRef<Map<String, Long>>,
            System.currentTimeMillis(),
        )
        // Makes one users read per doc. whenAllComplete succeeds even if some reads fail, and only
        // the successful results reach the mapper. An empty doc list completes at once with an
        // empty list.
        Tasks.whenAllComplete(docs.map { users.document(it.id).get() })
            .addOnSuccessListener { tasks -> mapper(tasks.filter { it.isSuccessful }.map { it.result as DocumentSnapshot }) }
    }
}
