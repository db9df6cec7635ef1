package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The login screen's state and the sign-ins it starts; a signed-in device registers its session. */
class AuthStore(val repository: AuthRepository, val devices: DeviceRepository) : ViewModel() {
    @JvmField
    val uiState = MutableStateFlow(LoginUiState("", "", false, false, null, false, false, true, false))

    fun execute(coroutine: AuthCoroutine) {
        viewModelScope.launch { coroutine.run() }
    }
}
