package unnamed

import androidx.compose.runtime.Composable

/** The activeBooking/{bookingId} route. */
@Composable
fun RideModel.ActiveBookingRoute(nav: RouteController, bookingId: String) {
}
