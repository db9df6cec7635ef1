/*
 * Receives Firestore query snapshots of approved drivers, drops test accounts other than the
 * signed-in user, stores the kept documents in approvedRef and hands off to
 * DriverStateUpdater.emitMergedDrivers together with the data, error and state refs. The four Ref
 * holders keep the latest value of each input between events, so the merge pairs the newest
 * approved list with whatever the other refs hold. On a query error, a null snapshot or an empty
 * one, approvedRef is set to an empty list and an empty list is emitted straight to the sink,
 * skipping the merge.
 */
package unnamed

import com.beldania.laynfleet.core.model.OnlineDriver

import android.util.Log
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot
import kotlin.jvm.internal.Ref

class FirestoreDriverListener(
    @JvmField val firebaseHolder: DriverRepository,
    @JvmField val resultSink: DriverFlowHolder<List<OnlineDriver>>,
    @JvmField val approvedRef: Ref.ObjectRef<Any?>,
    @JvmField val dataRef: Ref.ObjectRef<Any?>,
    @JvmField val errorRef: Ref.ObjectRef<Any?>,
    @JvmField val stateRef: Ref.ObjectRef<Any?>,
) : EventListener<QuerySnapshot> {
    override fun onEvent(bookingDoc: QuerySnapshot?, error: FirebaseFirestoreException?) {
        val snapshot = bookingDoc
        val approved = approvedRef
        val sink = resultSink
        val fb = firebaseHolder
        // The error is logged, and no stale driver list is kept.
        if (error != null) {
            ApiTracer.logError("FirestoreDriverRepository", error)
            approved.element = emptyList<Any?>()
            sink.emit(emptyList())
            return
        }
        if (snapshot == null || snapshot.isEmpty) {
            Log.d(
                "devlogs - " + "FirestoreDriverRepository",
                "\uD83D\uDCE5 [FIRESTORE SNAPSHOT] Query approved drivers => 0 documents",
            )
            approved.element = emptyList<Any?>()
            sink.emit(emptyList())
            return
        }

        // Log the unfiltered snapshot: document count and ids
        val size = snapshot.documents.size
        val ids = snapshot.documents.map { it.id }
        Log.d(
            "devlogs - " + "FirestoreDriverRepository",
            "\uD83D\uDCE5 [FIRESTORE SNAPSHOT] Query approved drivers => $size doc(s): $ids",
        )

        // Client-side filtering: exclude testAccount==true unless id == current user
        val user = fb.auth.currentUser
        val currentUid = user?.uid
        // When nobody is signed in, currentUid is null and no document id can match it, so every
        // test account is dropped.
        val filtered = snapshot.documents.filter { doc ->
            val isTestAccount = doc.get("testAccount") as? Boolean == true
            if (!isTestAccount) true
            else doc.id == currentUid
        }

        approved.element = filtered
        // The merge runs only on this path; the empty-result paths above emit directly instead.
        DriverStateUpdater.emitMergedDrivers(fb, sink, approved, dataRef, errorRef, stateRef)
    }
}
