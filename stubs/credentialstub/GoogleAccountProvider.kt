// Stand-in written for this project in place of Google's credential provider (Google Play services), which can't
// be had here: a Credential Manager provider that answers a Google ID option with a GoogleIdTokenCredential for the
// account the run has set, and with NoCredentialException when none is set. Credential Manager finds it through a
// service whose meta-data androidx.credentials.CREDENTIAL_PROVIDER_KEY names this class (on SDK 34 and up only when
// the platform's credential service is off); see the README.
package credentialstub

import android.content.Context
import android.os.CancellationSignal
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialProvider
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialUnsupportedException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import org.json.JSONObject
import java.util.Base64
import java.util.concurrent.Executor

class GoogleAccountProvider(@Suppress("UNUSED_PARAMETER") context: Context) : CredentialProvider {
    override fun isAvailableOnDevice() = true

    override fun onGetCredential(
        context: Context,
        request: GetCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>,
    ) {
        val email = accountEmail
        val name = accountName
        val (audience, nonce) = request.credentialOptions.firstNotNullOfOrNull {
            when (it) {
                is GetGoogleIdOption -> it.serverClientId to it.nonce
                is GetSignInWithGoogleOption -> it.serverClientId to it.nonce
                else -> null
            }
        } ?: (null to null)
        if (email == null || audience == null) {
            executor.execute { callback.onError(NoCredentialException("No Google account is available")) }
            return
        }
        val credential = GoogleIdTokenCredential.Builder()
            .setId(email)
            .setDisplayName(name)
            .setIdToken(idToken(email, name, audience, nonce))
            .build()
        executor.execute { callback.onResult(GetCredentialResponse(credential)) }
    }

    override fun onCreateCredential(
        context: Context,
        request: CreateCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>,
    ) {
        executor.execute { callback.onError(CreateCredentialUnsupportedException("This provider only signs in with Google")) }
    }

    override fun onClearCredential(
        request: ClearCredentialStateRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<Void?, ClearCredentialException>,
    ) {
        executor.execute { callback.onResult(null) }
    }

    companion object {
        @Volatile
        private var accountEmail: String? = null

        @Volatile
        private var accountName: String? = null

        /** The Google account that sign-in hands out; a null e-mail leaves none. */
        @JvmStatic
        fun setAccount(email: String?, displayName: String?) {
            accountEmail = email
            accountName = displayName
        }

        /** An unsigned ID token (a JWT) whose claims name the account, for the audience and nonce asked for. */
        private fun idToken(email: String, name: String?, audience: String, nonce: String?): String {
            val now = System.currentTimeMillis() / 1000
            val claims = JSONObject()
                .put("iss", "https://accounts.google.com")
                .put("aud", audience)
                .put("sub", email.lowercase().hashCode().toUInt().toString())
                .put("email", email)
                .put("email_verified", true)
                .put("iat", now)
                .put("exp", now + 3600)
            if (name != null) claims.put("name", name)
            if (nonce != null) claims.put("nonce", nonce)
            val encoder = Base64.getUrlEncoder().withoutPadding()
            val header = encoder.encodeToString("""{"alg":"none","typ":"JWT"}""".toByteArray())
            return header + "." + encoder.encodeToString(claims.toString().toByteArray()) + "."
        }
    }
}
