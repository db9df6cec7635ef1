/*
 * Signs users in and out through Firebase Authentication, either by email and password or with a
 * Google ID token from Credential Manager. It also reads and merges their profile documents in the
 * Firestore users collection. The three sign-in methods follow one pattern: log the request, run
 * the Firebase task inside ApiTracer.safeCall, log the elapsed milliseconds with the result, and
 * on a thrown error log it and rethrow. signInWithGoogle gets its token from fetchGoogleIdToken,
 * and signOut clears this device's push token in Firestore before signing out.
 */
package unnamed

import android.content.Context
import android.util.Log

import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest

import com.beldania.laynfleet.core.model.User
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions

import kotlinx.coroutines.tasks.await

class AuthRepository(
    val context: Context,
    val serverClientId: String
) {
    /**
     * Both handles are the default app instances, so every repository shares one sign-in state and
     * one database.
     */
    val auth: FirebaseAuth = FirebaseAuth.getInstance()
    val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()

    /**
     * Null when nobody is signed in, including right after signOut.
     */
    fun currentUid(): String? {
        return auth.currentUser?.uid
    }

    suspend fun registerWithEmail(email: String, password: String): Result<AuthResult> {
        val call = "registerWithEmail(email=${email.trim()})"
        val payload = mapOf("email" to email.trim())
        val tag = "applogs - " + "FirebaseAuthRepository"
        Log.d(tag, "\u27a1\ufe0f [REQUEST] $call payload: $payload")
        val start = System.currentTimeMillis()
        try {
            // The Result from ApiTracer.safeCall is logged and returned as is; the catch below
            // only sees what escapes it, and rethrows after logging so the caller still gets the
            // error.
            val result = ApiTracer.safeCall(
                "FirebaseAuthRepository"
            ) {
                auth.createUserWithEmailAndPassword(email.trim(), password).await()
            }
            Log.d(tag, "\u2b05\ufe0f [RESPONSE] (${System.currentTimeMillis() - start}ms) $call => $result")
            return result
        } catch (e: Throwable) {
            Log.e(tag, "\u274c [FAILURE] (${System.currentTimeMillis() - start}ms) $call => ${e.message}", e)
            throw e
        }
    }

    /**
     * Same trimming and logging as registerWithEmail; only the Firebase call differs.
     */
    suspend fun signInWithEmail(email: String, password: String): Result<AuthResult> {
        val call = "signInWithEmail(email=${email.trim()})"
        val payload = mapOf("email" to email.trim())
        val tag = "applogs - " + "FirebaseAuthRepository"
        Log.d(tag, "\u27a1\ufe0f [REQUEST] $call payload: $payload")
        val start = System.currentTimeMillis()
        try {
            val result = ApiTracer.safeCall(
                "FirebaseAuthRepository"
            ) {
                auth.signInWithEmailAndPassword(email.trim(), password).await()
            }
            Log.d(tag, "\u2b05\ufe0f [RESPONSE] (${System.currentTimeMillis() - start}ms) $call => $result")
            return result
        } catch (e: Throwable) {
            Log.e(tag, "\u274c [FAILURE] (${System.currentTimeMillis() - start}ms) $call => ${e.message}", e)
            throw e
        }
    }

    suspend fun signInWithGoogle(): Result<AuthResult> {
        val tag = "applogs - " + "FirebaseAuthRepository"
        Log.d(tag, "\u27a1\ufe0f [REQUEST] signInWithGoogle()")
        val start = System.currentTimeMillis()
        try {
            val result = ApiTracer.safeCall(
                "FirebaseAuthRepository"
            ) {
                // The token request runs inside safeCall too, so a cancelled or failed credential
                // prompt reaches the caller the same way as a Firebase error.
                val idToken = fetchGoogleIdToken()
                // Only the ID token is passed; the access token argument is null.
                val firebaseCredential = GoogleAuthProvider.getCredential(idToken, null)
                auth.signInWithCredential(firebaseCredential).await()
            }
            Log.d(tag, "\u2b05\ufe0f [RESPONSE] (${System.currentTimeMillis() - start}ms) signInWithGoogle() => $result")
            return result
        } catch (e: Throwable) {
            Log.e(tag, "\u274c [FAILURE] (${System.currentTimeMillis() - start}ms) signInWithGoogle() => ${e.message}", e)
            throw e
        }
    }

    suspend fun signOut()
    {
        val tag = "applogs - " + "FirebaseAuthRepository"
        Log.d(tag, "\u27a1\ufe0f [REQUEST] signOut()")
        val start = System.currentTimeMillis()
        try {
            // The uid is read before auth.signOut, since currentUser is null afterwards and the
            // device document path could no longer be built.
            val uid = auth.currentUser?.uid
            if (uid != null) {
                // Clearing the device's push token is best effort; sign-out goes on if it fails.
                try {
                    val appContext = context.applicationContext
                    // A null ANDROID_ID falls back to the key "unknown".
                    val deviceId =
                        android.provider.Settings.Secure.getString(
                            appContext.contentResolver,
                            android.provider.Settings.Secure.ANDROID_ID,
                        ) ?: "unknown"
                    // The per-app subcollection is picked by comparing the package name with one
                    // fixed value; every other package is filed under laynrider.
                    val appPlatform =
                        if (appContext.packageName == "com.beldania.layndriver") "layndriver" else "laynrider"
                    // update fails if the entry document does not exist, and that error, like any
                    // other here, is swallowed by the empty catch; the token is blanked rather
                    // than deleted and lastSeenAt gets the device clock in milliseconds.
                    firestore
                        .collection("users")
                        .document(uid)
                        .collection("devices")
                        .document(appPlatform)
                        .collection("entries")
                        .document(deviceId)
                        .update(mapOf("pushToken" to "", "lastSeenAt" to System.currentTimeMillis()))
                                .await()
                } catch (_: Throwable) {
                }
            }
            auth.signOut()
            Log.d(tag, "\u2b05\ufe0f [RESPONSE] (${System.currentTimeMillis() - start}ms) signOut() => $Unit")
        } catch (e: Throwable) {
            Log.e(tag, "\u274c [FAILURE] (${System.currentTimeMillis() - start}ms) signOut() => ${e.message}", e)
            throw e
        }
    }
    /**
     * Reads users/{userId} once from Firestore; whether a missing document gives null is decided
     * by toUser.
     */
    suspend fun getUserDocument(userId: String): User? {
        val snapshot = firestore
            .collection("users")
            .document(userId)
            .get()
            .await()
        return toUser(snapshot)
    }

    suspend fun createUserDocument(userId: String, email: String, displayName: String, photoUrl: String) {
        val data = buildMap<String, Any>(8) {
            if (!email.isBlank()) put("email", email)
            if (!displayName.isBlank()) put("displayName", displayName)
            if (!photoUrl.isBlank()) put("photoUrl", photoUrl)
            // Set by the server at write time, on every call.
            put("createdAt", FieldValue.serverTimestamp())
        }
        // SetOptions.merge creates the document if absent and otherwise changes only the keys in
        // data.
        firestore.collection("users")
            .document(userId)
            .set(data, SetOptions.merge())
            .await()
    }

    /**
     * setFilterByAuthorizedAccounts(false) lets the user pick any Google account on the device,
     * not only ones used to sign in before.
     */
    suspend fun fetchGoogleIdToken(): String? {
        val googleIdOption = GetGoogleIdOption.Builder()
            .setServerClientId(serverClientId)
            .setFilterByAuthorizedAccounts(false)
            .build()

        val request = GetCredentialRequest.Builder()
            .addCredentialOption(googleIdOption)
            .build()

        val credentialManager = CredentialManager.create(context)
        // getCredential suspends while the account picker is shown and throws if the user cancels
        // or no credential is available.
        val result = credentialManager.getCredential(context = context, request = request)
        val credential = result.credential

        if (credential is CustomCredential &&
            credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL
        ) {
            return GoogleIdTokenCredential.createFrom(credential.data).idToken
        }

        // Any other credential type ends in an IllegalStateException rather than a null return.
        error("Unexpected credential type: ${credential.type}")
    }
}
