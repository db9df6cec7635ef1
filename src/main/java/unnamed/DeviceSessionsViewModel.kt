package unnamed

import android.provider.Settings
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beldania.laynfleet.core.model.DeviceSession
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The devices screen's state: the user's device sessions, and whether this device is no longer among them. */
data class DeviceSessionsState(
    val sessions: List<DeviceSession> = emptyList(),
    val isLoading: Boolean = true,
    val currentSessionMissing: Boolean = false,
)

/** The devices screen's view model: follows the sessions (BookingDispatchCollector kind 3) and runs the row actions (SyncDeviceLambda). */
class DeviceSessionsViewModel(private val repository: DeviceRepository) : ViewModel() {
    val state = MutableStateFlow(DeviceSessionsState())
    private val uid = repository.auth.currentUser?.uid ?: ""
    private val deviceId = Settings.Secure.getString(repository.context.contentResolver, Settings.Secure.ANDROID_ID) ?: "unknown"

    init {
        viewModelScope.launch { repository.observeSessions(uid, deviceId).collect(BookingDispatchCollector(this@DeviceSessionsViewModel, 3)) }
    }

    fun makePreferred(id: String) {
        viewModelScope.launch { SyncDeviceLambda(0, repository, uid, id).invokeSuspend() }
    }

    /** Unlinks [id]; when that was this device, it is signed out and [onSignedOut] runs. */
    fun unlink(id: String, onSignedOut: () -> Unit) {
        viewModelScope.launch {
            SyncDeviceLambda(1, repository, uid, id).invokeSuspend()
            if (repository.auth.currentUser == null) onSignedOut()
        }
    }
}
