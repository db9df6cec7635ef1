package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.provider.Settings
import com.beldania.laynfleet.core.model.AppConfig
import com.beldania.laynfleet.core.model.Platform
import com.beldania.laynfleet.core.model.User
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.tasks.await

enum class StartupPhase { CONFIG, STATUS, DEVICE }

/** The outcome of the start-up gate (LocationResolver.checkAppState); Maintenance is in Maintenance.kt. */
sealed interface MaintenanceState

object SignedOut : MaintenanceState

object Ready : MaintenanceState

object AccountSuspended : MaintenanceState

data class UpdateRequired(val url: String) : MaintenanceState

data class StartupState(
    val phase: StartupPhase = StartupPhase.CONFIG,
    val message: String? = null,
    val outcome: MaintenanceState? = null
)

/** One run of the start-up gate: its phase and, once finished, its outcome. */
class AppStartupChecker(val config: StartupConfig, val apiClient: ApiClient) {
    val startupState = MutableStateFlow(StartupState())

    fun finish(outcome: MaintenanceState) = startupState.update { it.copy(outcome = outcome) }
}

/** What the gate checks against: the network, the signed-in user, appConfig and this app's version. */
class StartupConfig(
    val connectivity: Connectivity,
    val session: Session,
    private val appConfig: DataSnapshotNode,
    val appVersion: Int,
    val platform: Platform
) {
    suspend fun getConfig(): AppConfig? = appConfig.getConfig()
}

class Connectivity(private val context: Context) {
    @Suppress("DEPRECATION")
    fun isOnline(): Boolean =
        context.getSystemService(ConnectivityManager::class.java)?.activeNetworkInfo?.isConnected == true
}

class Session(private val auth: FirebaseAuth) {
    fun currentUserId(): String? = auth.currentUser?.uid
}

/** The gate's reads of the signed-in user's account. */
class ApiClient(private val firestore: FirebaseFirestore, private val devices: DeviceRepository) {

    /** users/{uid}, mapped by toUser (only a stored suspended=true counts as suspended). */
    suspend fun getCurrentUser(uid: String): User? = toUser(firestore.collection("users").document(uid).get().await())

    /** Whether this device's entry (users/{uid}/devices/laynrider/entries/{android_id}) still stands. */
    suspend fun verifyDeviceId(uid: String): Boolean? = GoogleSignInLambda(7, devices, uid).invoke() as Boolean?

    /** The push endpoint (token) this device registered for the user, if any. */
    suspend fun getEndpointUrl(uid: String): String? {
        return devices.collectionFor(uid).document(androidId()).get().await().getString("pushToken")
    }

    private fun androidId() =
        Settings.Secure.getString((devices.context).contentResolver, Settings.Secure.ANDROID_ID) ?: "unknown"
}
