package unnamed

import androidx.compose.runtime.Composable

/** The booking route, for the chosen driver or a quick ride. */
@Composable
fun RideModel.BookingRoute(appState: AppState, nav: RouteController, driverUid: String, isQuick: Boolean) {
}
