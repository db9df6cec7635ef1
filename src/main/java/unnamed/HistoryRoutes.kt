package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import com.beldania.laynfleet.core.model.TripSummary
import com.beldania.laynfleet.core.model.UserRole
import com.google.firebase.auth.FirebaseAuth

/** The dashboard route. */
@Composable
fun RideModel.DashboardRoute(appState: AppState, nav: RouteController) {
}

/** The tripHistory route: the signed-in rider's finished trips (tripHistoryScreen); a trip opens its detail. */
@Composable
fun RideModel.TripHistoryRoute(appState: AppState, nav: RouteController) {
    val uid = FirebaseAuth.getInstance().currentUser?.uid.orEmpty()
    val trips by remember(uid) { component.tripHistoryRepository.observeTripHistory(uid, UserRole.RIDER) }
        .collectAsState(null as List<TripSummary>?)
    val onEvent: (Any?) -> Unit = remember(nav) {
        { event ->
            when (event) {
                TripHistoryBack -> nav.popBackStack()
                is OpenTrip -> nav.navigate("tripDetail/${event.bookingId}")
            }
        }
    }
    RideUiHelpers.tripHistoryScreen(TripHistoryState(trips.orEmpty(), trips == null), onEvent, null, currentComposer, 0, 4)
}

/** The tripDetail/{bookingId} route. */
@Composable
fun RideModel.TripDetailRoute(appState: AppState, nav: RouteController, bookingId: String) {
}

/** The profile/{uid} route: a driver's profile and reviews. */
@Composable
fun RideModel.DriverProfileRoute(appState: AppState, nav: RouteController, uid: String) {
}
