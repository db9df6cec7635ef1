/*
 * Flags a driver's Firestore document as suspended pending deletion instead of removing it,
 * running the write inside two tracing wrappers that yield the Result.
 */
package unnamed

import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await

class AccountRepository {
    val firestore = FirebaseFirestore.getInstance()

    suspend fun deleteAccount(uid: String): Result<Unit> {
        return TracedApi.call("FirestoreAccountRepository", "softDeleteAccount(uid=$uid)", mapOf("uid" to uid, "action" to "suspend_pending_delete")) {
            ApiTracer.safeCall("FirestoreAccountRepository") {
                // Firestore update fails when the document doesn't exist.
                firestore.collection("driver")
                    .document(uid)
                    .update("status", "suspended_pending_delete")
                    .await()
                Unit
            }
        }
    }
}
