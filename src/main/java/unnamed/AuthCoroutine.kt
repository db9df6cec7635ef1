package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import kotlin.coroutines.Continuation

/**
 * A sign-in that the login screen starts: kind 0 with the e-mail and password of the state, kind 1
 * with Google (GoogleSignInLambda case 4). The state shows the wait, then signedIn or the failure;
 * once signed in, this device's session is registered (registerDeviceSession).
 */
class AuthCoroutine(private val store: AuthStore, completion: Continuation<*>?, private val kind: Int) {
    suspend fun run() {
        val state = store.uiState
        state.update { it.copy(isLoading = true, error = false, errorMessage = null) }
        val result = try {
            if (kind == 0) {
                store.repository.signInWithEmail(state.value.email, state.value.password).map { }
            } else {
                Result.success(GoogleSignInLambda(4, store.repository).invoke()).map { }
            }.onSuccess { ApiTracer.safeCall("FirestoreDeviceRepository") { registerDeviceSession(store.devices, "laynrider") } }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        state.update {
            it.copy(
                isLoading = false, signedIn = result.isSuccess, error = result.isFailure,
                errorMessage = result.exceptionOrNull()?.let { e -> LoginErrorMessage(e.message ?: e.toString()) },
            )
        }
    }
}
