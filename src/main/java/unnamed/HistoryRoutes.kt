package unnamed

import androidx.compose.runtime.Composable

/** The dashboard route. */
@Composable
fun RideModel.DashboardRoute(appState: AppState, nav: RouteController) {
}

/** The tripHistory route. */
@Composable
fun RideModel.TripHistoryRoute(appState: AppState, nav: RouteController) {
}

/** The tripDetail/{bookingId} route. */
@Composable
fun RideModel.TripDetailRoute(appState: AppState, nav: RouteController, bookingId: String) {
}

/** The profile/{uid} route: a driver's profile and reviews. */
@Composable
fun RideModel.DriverProfileRoute(appState: AppState, nav: RouteController, uid: String) {
}
