package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The login screen's state and the sign-ins it starts. */
class AuthStore(val repository: AuthRepository) : ViewModel() {
    @JvmField
    val uiState = MutableStateFlow(LoginUiState("", "", false, false, null, false, false, true, false))

    fun execute(coroutine: AuthCoroutine) {
        viewModelScope.launch { coroutine.run() }
    }
}
