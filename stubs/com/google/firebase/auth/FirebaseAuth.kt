// Stand-in for Firebase Authentication (com.google.firebase.auth), written for this project: a plain sign-in
// service whose accounts (uid, e-mail, password, display name, photo) live in memory. Results come through the
// real Task API of play-services-tasks.
package com.google.firebase.auth

import android.net.Uri
import android.util.Base64
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject
import java.util.UUID

class FirebaseAuth private constructor() {
    private class Account(val uid: String, val email: String, val password: String?, val displayName: String?, val photoUrl: String?)

    private val accounts = LinkedHashMap<String, Account>()

    var currentUser: FirebaseUser? = null
        @Synchronized get
        private set

    @Synchronized
    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        if (accounts.containsKey(email.lowercase())) {
            return Tasks.forException(FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", "An account with this e-mail address already exists."))
        }
        return signIn(add(email, password, null, null))
    }

    @Synchronized
    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        val account = accounts[email.lowercase()]
            ?: return Tasks.forException(FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "No account has this e-mail address."))
        if (account.password != password) {
            return Tasks.forException(FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD", "The password is wrong."))
        }
        return signIn(account)
    }

    /** Signs in the account named by the e-mail claim of the Google ID token (a JWT), creating it when new. */
    @Synchronized
    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        // Only the token's payload is decoded; its signature and expiry go unchecked here, unlike
        // Firebase, which verifies the token on its servers.
        val claims = runCatching {
            val payload = (credential as GoogleAuthCredential).idToken!!.split('.')[1]
            JSONObject(String(Base64.decode(payload, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)))
        }.getOrNull()
        val email = claims?.optString("email").orEmpty()
        if (email.isEmpty()) {
            return Tasks.forException(FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL", "The Google ID token names no e-mail address."))
        }
        val account = accounts[email.lowercase()]
            ?: add(email, null, claims!!.optString("name").ifEmpty { null }, claims.optString("picture").ifEmpty { null })
        return signIn(account)
    }

    @Synchronized
    fun signOut() {
        currentUser = null
    }

    private fun add(email: String, password: String?, displayName: String?, photoUrl: String?): Account {
        val uid = UUID.randomUUID().toString().replace("-", "").take(28)
        return Account(uid, email, password, displayName, photoUrl).also { accounts[email.lowercase()] = it }
    }

    private fun signIn(account: Account): Task<AuthResult> {
        val user = FirebaseUser(account.uid, account.email, account.displayName, account.photoUrl?.let(Uri::parse))
        // Signing in here only sets currentUser; this class keeps no auth-state listeners, while
        // Firebase notifies its listeners.
        currentUser = user
        return Tasks.forResult(object : AuthResult {
            override val user = user
            override fun toString() = "AuthResult(uid=${user.uid})"
        })
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance

        /** Test seam of this stand-in: forgets every account and signs out. */
        @JvmStatic
        fun resetForTests() = synchronized(instance) {
            instance.accounts.clear()
            instance.currentUser = null
        }
    }
}

class FirebaseUser internal constructor(val uid: String, val email: String?, val displayName: String?, val photoUrl: Uri?) {
    override fun toString() = "FirebaseUser(uid=$uid, email=$email)"
}

interface AuthResult {
    val user: FirebaseUser?
}

abstract class AuthCredential internal constructor() {
    abstract val provider: String
}

internal class GoogleAuthCredential(val idToken: String?, val accessToken: String?) : AuthCredential() {
    override val provider = GoogleAuthProvider.PROVIDER_ID
}

object GoogleAuthProvider {
    const val PROVIDER_ID = "google.com"

    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential = GoogleAuthCredential(idToken, accessToken)
}
