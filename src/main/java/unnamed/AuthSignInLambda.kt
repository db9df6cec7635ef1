package unnamed

import com.beldania.laynfleet.core.model.User
import kotlinx.coroutines.tasks.await

///////////////////////////////////////////////////////////////////////////
//  Email auth + user doc
///////////////////////////////////////////////////////////////////////////

suspend fun AuthRepository.registerWithEmailLambda(email: String, password: String): User {
        // The email is trimmed, but the password is passed as entered; a missing uid throws.
        val firebaseUser = auth.createUserWithEmailAndPassword(email.trim(), password).await().user?.uid

            ?: error("No Firebase user after registration")
        // Auth user was created — create the user document.
        createUserDocument(firebaseUser, email.trim(), "", "")

        // The returned User carries only id and email; the stored document gets empty strings for
        // the other two fields.
        return User(
            uid = firebaseUser,
            email = email.trim())
}

suspend fun AuthRepository.signInWithEmailLambda(email: String, password: String): User {
    val firebaseUser = auth.signInWithEmailAndPassword(email.trim(), password).await().user
        ?.uid ?: error("No Firebase user after email sign-in")
        return getUserDocument(firebaseUser) ?:
            // No stored user document: build a minimal User from the auth data.
            User(
                uid = firebaseUser,
                email = email.trim(),
        )
}
