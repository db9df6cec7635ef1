package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import com.beldania.laynfleet.core.model.LocationPoint
import com.beldania.laynfleet.core.model.TripSummary
import com.beldania.laynfleet.core.model.UserRole
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.update

/** The dashboard route: the rider's dashboard (the rider_dash_* pieces), which is home's body (BookingScreenLambda2 case 0). */
@Suppress("UNCHECKED_CAST")
@Composable
fun RideModel.DashboardRoute(appState: AppState, nav: RouteController) {
    val body = remember(nav) {
        BookingScreenLambda2(AppSession(Session(FirebaseAuth.getInstance()), FirebaseFirestore.getInstance()),
            DriverHomeModel(component.bookingRepository, component.driverRepository), nav, 0)
    }
    (body as Function2<Composer, Int, Unit>).invoke(currentComposer, 0)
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

/**
 * The tripDetail/{bookingId} route: the booking's places, price and events (TripDetailScreen); its events go through the
 * rating reducer (ClickLambda's final branch): back, rating a completed trip (once: a trip hasRated finds is submitted),
 * and book again, which opens a quick ride's booking with the trip's pickup and drop-off.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun RideModel.TripDetailRoute(appState: AppState, nav: RouteController, bookingId: String) {
    val detail = viewModel(key = "detail/$bookingId") { BookingDetailViewModel(component.bookingRepository, bookingId) }
    val data by detail.state.collectAsState()
    val rating = viewModel(key = "rating/$bookingId") {
        RatingModel(component.ratingRepository, UserRole.RIDER, bookingId, FirebaseAuth.getInstance().currentUser?.uid.orEmpty())
    }
    val ratingState = rating.uiState.collectAsState()
    LaunchedEffect(data.booking) { rating.uiState.update { it.copy(booking = data.booking) } }
    // A trip the rider has rated stays submitted, also once the thanks' minute (submitRatingCoroutine) clears the flag.
    LaunchedEffect(ratingState.value.submitted) {
        if (runCatching { component.tripHistoryRepository.hasRated(bookingId, rating.userId) }.getOrDefault(false))
            rating.uiState.update { it.copy(submitted = true) }
    }
    val onEvent = remember(nav) {
        ClickLambda({ nav.popBackStack(); Unit }, { pickup: String, dropoff: String, pLat: Double, pLng: Double, dLat: Double, dLng: Double, _: String ->
            rebook = LocationPoint(pickup, pLat, pLng) to LocationPoint(dropoff, dLat, dLng)
            nav.navigate("booking?driverUid=&isQuick=true")
        }, rating, ratingState, 18) as (Any?) -> Unit
    }
    TripDetailScreen(data.copy(rating = ratingState.value), onEvent, Modifier, currentComposer, 0, 4)
}

/** The profile/{uid} route: a driver's profile and reviews, under the top bar with its back action. */
@Composable
fun RideModel.DriverProfileRoute(appState: AppState, nav: RouteController, uid: String) {
    val model = viewModel(key = "profile/$uid") {
        DriverProfileViewModel(component, uid, FirebaseAuth.getInstance().currentUser?.uid.orEmpty())
    }
    val state by model.state.collectAsState()
    val onBack: () -> Unit = remember(nav) { { nav.popBackStack() } }
    AppHelpers.scaffoldWithBack(state.user?.fullName.orEmpty(), onBack, null,
        ComposableLambdas.rememberLambda(1146628652, DriverProfileBody(state, model), currentComposer), currentComposer, 0, 4)
}
