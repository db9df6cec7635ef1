package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.key
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

// The navigation-compose types under the names the route registration uses.
typealias GraphBuilder = NavGraphBuilder
typealias RouteController = NavHostController
typealias NamedArgument = NamedNavArgument

/**
 * A destination's content: the compiled content class, run with the composer, and with the back
 * stack entry first when it takes one.
 */
class ComposableBlock(val key: Int, val content: Any, val tracked: Boolean) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Content(entry: NavBackStackEntry) {
        key(key) {
            if (content is Function3<*, *, *, *>) {
                (content as Function3<NavBackStackEntry, Composer, Int, Unit>).invoke(entry, currentComposer, 0)
            } else {
                (content as Function2<Composer, Int, Unit>).invoke(currentComposer, 0)
            }
        }
    }
}

object NavRoutes {
    /** navigation-compose's composable(route, arguments); the mask marks the defaulted parameters. */
    @JvmStatic
    fun addDestination(builder: GraphBuilder, route: String, arguments: List<NamedArgument>?, content: ComposableBlock, mask: Int) {
        builder.composable(route, arguments ?: emptyList()) { entry -> content.Content(entry) }
    }
}

object NavArguments {
    @JvmStatic
    fun argument(name: String, config: ArgumentConfig): NamedArgument = navArgument(name, config)
}

/** The set-up of a route argument: 11 the driver's uid and 12 the quick flag (query values), else a path value. */
class ArgumentConfig(private val kind: Int) : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        when (kind) {
            11 -> { builder.type = NavType.StringType; builder.defaultValue = "" }
            12 -> { builder.type = NavType.BoolType; builder.defaultValue = false }
            else -> builder.type = NavType.StringType
        }
    }
}

object Lists {
    @JvmStatic
    fun <T> listOfOne(item: T): List<T> = listOf(item)

    @JvmStatic
    fun <T> listOfAll(items: Array<T>): List<T> = items.asList()
}

object Navigator {
    /** Goes to [route], first taking [popUpTo] and everything above it off the back stack. */
    @JvmStatic
    fun navigate(nav: RouteController, route: String, popUpTo: String) {
        nav.navigate(route) { popUpTo(popUpTo) { inclusive = true } }
    }
}

/** Runs [content] with the composer a compiled content class is handed. */
@Suppress("UNCHECKED_CAST")
fun showContent(composer: Any?, content: @Composable () -> Unit) {
    (content as Function2<Composer, Int, Unit>).invoke(composer as Composer, 0)
}
