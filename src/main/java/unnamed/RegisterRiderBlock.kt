package unnamed

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import kotlinx.coroutines.tasks.await
import kotlin.coroutines.Continuation

/**
 * registerRider's write: merges the registration fields (TaggedHolder.registrationFields) into
 * users/{uid}, through the registration repository's Firestore (TaggedHolder kind 15).
 */
class RegisterRiderBlock(
    private val repository: TaggedHolder,
    private val uid: String,
    private val registeredWith: String,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        (repository.value as FirebaseFirestore).collection("users").document(uid)
            .set(TaggedHolder.registrationFields(registeredWith), SetOptions.merge()).await()
}
