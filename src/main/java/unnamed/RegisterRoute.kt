/*
 * Composes the register route: it gets a RegisterStore, collects its state and shows any error
 * banner above the form. Form actions go to the store, except going back to sign-in, which goes to
 * the navigator. RegisterVehicleChips builds the vehicle-type chips.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.beldania.laynfleet.core.model.VehicleType

/**
 * The register route: the register screen (ComposeLambda3 kind 2) on RegisterStore's state, a failed registration's
 * message above it as on the login screen; once registered, home.
 */
@Composable
fun ProfileModel.RegisterRoute(appState: AppState, nav: RouteController) {
    // viewModel keeps the store across recompositions, so this factory runs only when none exists
    // yet.
    val store = viewModel { RegisterStore(component.authRepository, component.registrationRepository, component.deviceRepository) }
    val state by store.uiState.collectAsState()
    // Keyed on registered, so the effect reruns when the flag flips; only true navigates.
    LaunchedEffect(state.registered) { if (state.registered) Navigator.navigate(nav, "home", "login") }
    // Remembered per store, so the form keeps one handler. RegisterToLogin is handled here because
    // the store ignores it; anything else must be a RegisterAction, or the cast throws.
    val onEvent: (Any?) -> Unit = remember(store) {
        { action -> if (action == RegisterToLogin) nav.popBackStack() else store.onEvent(action as RegisterAction) }
    }
    Column(Modifier.fillMaxSize()) {
        state.errorMessage?.let { message ->
            Box(Modifier.padding(16.dp)) {
                // Dismissing clears errorMessage through a RegisterEdit, which removes the banner.
                RideUiHelpers.errorMessageBanner(message, { store.onEvent(RegisterEdit { it.copy(errorMessage = null) }) }, currentComposer, 0)
            }
        }
        ComposeLambda3(2, state, onEvent).invoke(currentComposer, 0)
    }
}

/** The register screen's vehicle-type chips (the driver's form): one per vehicle type, the chosen one selected. */
fun RegisterVehicleChips(state: RegisterUiState, onEvent: (Any?) -> Unit): @Composable FlowRowScope.() -> Unit = {
    for (type in VehicleType.entries) {
        // A null vehicleType selects no chip; a click replaces the type through RegisterEdit.
        FilterChip(state.vehicleType == type, { onEvent(RegisterEdit { it.copy(vehicleType = type) }) }, { Text(AppHelpers.vehicleTypeLabel(type, currentComposer)) })
    }
}
