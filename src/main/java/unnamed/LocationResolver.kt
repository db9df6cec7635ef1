package unnamed

import com.beldania.laynfleet.core.model.AccountStatus
import com.beldania.laynfleet.core.model.AppConfig
import com.beldania.laynfleet.core.model.Platform
import com.beldania.laynfleet.core.model.User
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withTimeoutOrNull

internal object LocationResolver {

    /**
     * Every branch returns right after finish, so the first outcome that applies is the only one
     * reported.
     */
    suspend fun checkAppState(checker: AppStartupChecker) {

        // 1. App config
        checker.startupState.update { it.copy(phase = StartupPhase.CONFIG, message = null) }
        val isOnline = checker.config.connectivity.isOnline()
        val currentUserId = checker.config.session.currentUserId()
        if (!isOnline) {
            // Offline: skip the remote checks
            if (currentUserId == null) {
                checker.finish(SignedOut)
                return
            }
            // An offline signed-in user is let through without account or device checks.
            checker.finish(Ready)
            return
        }

        // A timeout after 5 s or a null result falls back to the default AppConfig, so startup
        // continues.
        val config: AppConfig = withTimeoutOrNull(5000L) { checker.config.getConfig() } ?: AppConfig()

        if (config.maintenanceMode) {
            val maintenanceMessage = config.maintenanceMessage
            checker.finish(Maintenance(maintenanceMessage))
            return
        }

        // Web gets the web store URL. Every other platform gets the Play URL.
        if (config.requiresUpgrade(checker.config.appVersion, checker.config.platform)) {
            val updateUrl = if (checker.config.platform == Platform.WEB) config.storeUrlWeb else config.storeUrlPlay
            checker.finish(UpdateRequired(updateUrl))
            return
        }

        if (currentUserId == null) {
            checker.finish(SignedOut)
            return
        }

        // 2. Account status
        checker.startupState.update { it.copy(phase = StartupPhase.STATUS) }
        // A timeout or null user does not block. Only a confirmed SUSPENDED status does.
        val user: User? = withTimeoutOrNull(5000L) { checker.apiClient.getCurrentUser(currentUserId) }
        if (user != null && user.status == AccountStatus.SUSPENDED) {
            checker.finish(AccountSuspended)
            return
        }

        // 3. Device check
        checker.startupState.update { it.copy(phase = StartupPhase.DEVICE) }
        // A null from verifyDeviceId and a timeout both count as active. Only an explicit false
        // signs out.
        val isDeviceActive = withTimeoutOrNull(5000L) { checker.apiClient.verifyDeviceId(currentUserId) ?: true }
        if (isDeviceActive == false) {
            checker.finish(SignedOut)
            return
        }

        // 4. Last remote step; its result is not used
        withTimeoutOrNull(5000L) { checker.apiClient.getEndpointUrl(currentUserId) }

        checker.finish(Ready)
    }
}
