package unnamed

import androidx.navigation.NavController
import com.beldania.laynfleet.core.model.Booking

/** Home's profile prompt action (19): opens myProfile. */
class AuthScopeLambda(private val nav: NavController, private val kind: Int) : () -> Unit {
    override fun invoke() = nav.navigate("myProfile")
}

/** Home's quick-ride action (2): the start action with no driver and the quick flag. */
class DeferredCallLambda(private val open: Any, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (open as Function2<String?, Boolean, Any?>).invoke(null, true)
    }
}

/** Home's choose-a-driver action (0): the start action with the driver's uid. */
class ArgumentCallLambda(private val kind: Int, private val open: Any) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(driverUid: Any?) {
        (open as Function2<String?, Boolean, Any?>).invoke(driverUid as String?, false)
    }
}

/** Home's route actions: 2 a driver's profile (by uid), 3 a booking's detail. */
class RouteLambda(private val nav: NavController, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        if (kind == 2) nav.navigate("profile/$arg") else nav.navigate("tripDetail/${(arg as Booking).id}")
    }
}
