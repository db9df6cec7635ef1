package unnamed

import androidx.compose.runtime.Composer
import com.google.firebase.auth.FirebaseAuth

/** The content of the suspended route (index 0): its action signs out and goes to the login. */
class IndexedScreenContent(private val navController: RouteController, private val index: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        RideUiHelpers.suspendedDialog({
            FirebaseAuth.getInstance().signOut()
            Navigator.navigate(navController, "login", "suspended")
        }, null, composer as Composer, 0)
        return Unit
    }
}
