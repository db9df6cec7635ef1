package unnamed

import androidx.compose.runtime.Composer
import com.google.firebase.auth.FirebaseAuth

/** The content of the suspended route (index 0: its action signs out and goes to the login) and of the more route (index 1). */
class IndexedScreenContent(private val navController: RouteController, private val index: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        if (index == 1) {
            showContent(composer) { MoreRoute(navController) }
            return Unit
        }
        RideUiHelpers.suspendedDialog({
            FirebaseAuth.getInstance().signOut()
            Navigator.navigate(navController, "login", "suspended")
        }, null, composer as Composer, 0)
        return Unit
    }
}
