package unnamed

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composer

/** The content of the maintenance (index 0) and force_upgrade (index 1) routes; [state] holds the message or the store URL. */
class StatusScreenContent(
    private val navController: RouteController,
    private val state: StateHolder<String>,
    private val index: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        if (index == 0) {
            // Trying again runs the start-up gate once more.
            RideUiHelpers.maintenanceScreen(state.value, { Navigator.navigate(navController, "splash", "maintenance") },
                null, composer as Composer, 0)
        } else {
            RideUiHelpers.forceUpgradeDialog({
                navController.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(state.value)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }, null, composer as Composer, 0)
        }
        return Unit
    }
}
