package unnamed

import android.util.Log
import com.google.firebase.auth.FirebaseAuth
import kotlin.jvm.internal.Ref

class FirestoreDriverListener(
    @JvmField val firebaseHolder: DriverRepository,
    @JvmField val resultSink: DriverListSink,
    @JvmField val approvedRef: Ref.ObjectRef<Any?>,
    @JvmField val dataRef: Ref.ObjectRef<Any?>,
    @JvmField val errorRef: Ref.ObjectRef<Any?>,
    @JvmField val stateRef: Ref.ObjectRef<Any?>,
) : UserCallback {
    override fun onSnapshot(bookingDoc: Any?, error: FirestoreError?) {
        val snapshot = bookingDoc as BookingDocument?
        val approved = approvedRef
        val sink = resultSink
        val fb = firebaseHolder
        // On a query error the list is cleared and listeners get an empty list; publish is
        // skipped.
        if (error != null) {
            ApiTracer.logError("FirestoreDriverRepository", error)
            approved.element = emptyList<Any?>()
            (sink as DriverListListener).onDriversLoaded(emptyList<Any?>())
            return
        }
        // A missing snapshot or one with no documents is handled like an empty result, not as an
        // error.
        if (snapshot == null || snapshot.viewSnapshot.documents.keyIndex.isEmpty()) {
            Log.d(
                "devlogs - " + "FirestoreDriverRepository",
                "\uD83D\uDCE5 [FIRESTORE SNAPSHOT] Query approved drivers => 0 documents",
            )
            approved.element = emptyList<Any?>()
            (sink as DriverListListener).onDriversLoaded(emptyList<Any?>())
            return
        }

        // Log the unfiltered snapshot: document count and ids
        val size = snapshot.documentList().size
        val ids = snapshot.documentList().map { (it as SnapshotDocument).documentId() }
        Log.d(
            "devlogs - " + "FirestoreDriverRepository",
            "\uD83D\uDCE5 [FIRESTORE SNAPSHOT] Query approved drivers => $size doc(s): $ids",
        )

        // Client-side filtering: exclude testAccount==true unless id == current user
        val user = (fb.auth as FirebaseAuth).f
        val currentUid = if (user != null) (user as SignedInUser).info.uid else null
        // Test accounts are kept only when their id matches the signed-in user; with nobody signed
        // in, every test account is dropped.
        val filtered = snapshot.documentList().filter { doc ->
            val isTestAccount = (doc as SnapshotDocument).fieldValue("testAccount") as? Boolean == true
            if (!isTestAccount) true
            else doc.documentId() == currentUid
        }

        // Only the filtered list is published, while the count and ids logged above are
        // unfiltered.
        approved.element = filtered
        QueryStateUpdater.publish(fb, sink, approved, dataRef, errorRef, stateRef)
    }
}
