package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import component.AppComponent

/** A value the screens share and recompose on (the maintenance message, the store URL). */
typealias StateHolder<T> = MutableState<T>

/** What the routes of the graph share: the application's component. */
class AppState(val component: AppComponent) {

    /** The splash screen: runs the start-up gate once, then goes on to the route of its outcome. */
    @Composable
    fun runStartup(nav: RouteController, maintenanceState: StateHolder<String>, upgradeState: StateHolder<String>) {
        val checker = remember { component.startupChecker() }
        val state by checker.startupState.collectAsState()
        LaunchedEffect(checker) { LocationResolver.checkAppState(checker) }
        LaunchedEffect(state.outcome) {
            val route = when (val outcome = state.outcome) {
                null -> return@LaunchedEffect
                is Maintenance -> "maintenance".also { maintenanceState.value = outcome.message }
                is UpdateRequired -> "force_upgrade".also { upgradeState.value = outcome.url }
                AccountSuspended -> "suspended"
                SignedOut -> "login"
                Ready -> "home"
            }
            // A start-up route whose screen is not built yet keeps the splash.
            if (nav.graph.findNode(route) != null) Navigator.navigate(nav, route, "splash")
        }
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    }
}
