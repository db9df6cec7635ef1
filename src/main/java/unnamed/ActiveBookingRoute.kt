package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel

/** The activeBooking/{bookingId} route. */
@Suppress("UNCHECKED_CAST")
@Composable
fun RideModel.ActiveBookingRoute(nav: RouteController, bookingId: String) {
    val context = LocalContext.current
    val viewModel = viewModel(key = "activeBooking/$bookingId") { TripViewModel(component, bookingId, context) }
    val state by viewModel.uiState.collectAsState()
    // The screen's actions; leaving it goes back to where it was opened from.
    val onEvent = remember(viewModel) { LambdaDispatcher(2, { nav.popBackStack() }, viewModel) as (Any?) -> Unit }
    RideUiHelpers.activeBookingCard(state, onEvent, null, currentComposer, 0, 4)
}
