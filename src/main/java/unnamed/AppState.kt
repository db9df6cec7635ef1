package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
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
            goTo(nav, route, "splash")
        }
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    }

    /** The login screen (ComposeLambda3 kind 1) on the sign-in state; once signed in, home. */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun login(nav: RouteController) {
        val store = viewModel { AuthStore(component.authRepository, component.deviceRepository) }
        val state by store.uiState.collectAsState()
        LaunchedEffect(state.signedIn) { if (state.signedIn) goTo(nav, "home", "login") }
        val onEvent = remember(store) { LambdaDispatcher(3, nav, store) }
        Column(Modifier.fillMaxSize()) {
            // A failed sign-in shows the service's message above the form until it is dismissed.
            state.errorMessage?.let { error ->
                Box(Modifier.padding(16.dp)) { RideUiHelpers.errorMessageBanner(error.message, { onEvent(AuthClearAction) }, currentComposer, 0) }
            }
            (ComposeLambda3(1, state, onEvent) as Function2<Composer, Int, Unit>).invoke(currentComposer, 0)
        }
    }

    private fun goTo(nav: RouteController, route: String, popUpTo: String) {
        Navigator.navigate(nav, route, popUpTo)
    }
}
