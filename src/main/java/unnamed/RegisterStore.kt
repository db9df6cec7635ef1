package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beldania.laynfleet.core.model.User
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** What the register screen asks of its RegisterStore. */
sealed interface RegisterAction

/** A field or box of the form changed. */
class RegisterEdit(@JvmField val edit: (RegisterUiState) -> RegisterUiState) : RegisterAction

/** Create the account: kind 0 with the form's e-mail and password, kind 1 with Google. */
class RegisterSubmit(@JvmField val kind: Int) : RegisterAction

/** "Sign in" pressed: back to the login screen. */
object RegisterToLogin : RegisterAction

/** The driver's photo; the driver app picks it, the rider form has none. */
object RegisterPickPhoto : RegisterAction

/**
 * The register screen's state and the registration it starts: the account and users/{uid} (registerWithEmailLambda, or
 * Google's sign-in), the registration fields (TaggedHolder.registerRider), then this device's session, as a sign-in does.
 */
class RegisterStore(val repository: AuthRepository, val registration: TaggedHolder, val devices: DeviceRepository) : ViewModel() {
    val uiState = MutableStateFlow(RegisterUiState())

    fun onEvent(action: RegisterAction) {
        when (action) {
            is RegisterEdit -> uiState.update(action.edit)
            is RegisterSubmit -> viewModelScope.launch { submit(action.kind) }
            RegisterToLogin, RegisterPickPhoto -> Unit
        }
    }

    private suspend fun submit(kind: Int) {
        uiState.update { it.copy(isSubmitting = true, errorMessage = null) }
        val form = uiState.value
        val result = try {
            val uid = if (kind == 0) {
                repository.registerWithEmailLambda(form.email, form.password).uid
            } else {
                (GoogleSignInLambda(4, repository).invoke() as User).uid
            }
            registration.registerRider(uid, if (kind == 0) "email" else "google").getOrThrow()
            ApiTracer.safeCall("FirestoreDeviceRepository") { registerDeviceSession(devices, "laynrider") }
            Result.success(uid)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        uiState.update {
            it.copy(isSubmitting = false, registered = result.isSuccess, errorMessage = result.exceptionOrNull()?.let { e -> e.message ?: e.toString() })
        }
    }
}
