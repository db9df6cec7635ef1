package unnamed

import androidx.navigation.NavBackStackEntry

/**
 * The content of the ride routes, told apart by [index]: 0 booking, 1 dashboard, 2 tripHistory,
 * 3 tripDetail/{bookingId}, 4 profile/{uid}. The back stack entry carries the route's arguments.
 */
class RoutedScreenContent private constructor(
    private val index: Int,
    private val ride: RideModel,
    private val appState: AppState,
    private val navController: RouteController
) : Function3<Any?, Any?, Any?, Any?> {

    /** The dashboard. */
    constructor(appState: AppState, navController: RouteController, ride: RideModel) : this(1, ride, appState, navController)

    /** A driver's profile. */
    constructor(ride: RideModel, navController: RouteController, appState: AppState) : this(4, ride, appState, navController)

    /** Booking (0), trip history (2) and trip detail (3). */
    constructor(ride: RideModel, appState: AppState, navController: RouteController, index: Int) : this(index, ride, appState, navController)

    override fun invoke(entry: Any?, composer: Any?, changed: Any?): Any? {
        val args = (entry as NavBackStackEntry).arguments
        when (index) {
            0 -> showContent(composer) {
                ride.BookingRoute(appState, navController, args?.getString("driverUid").orEmpty(), args?.getBoolean("isQuick") ?: false)
            }
            1 -> showContent(composer) { ride.DashboardRoute(appState, navController) }
            2 -> showContent(composer) { ride.TripHistoryRoute(appState, navController) }
            3 -> showContent(composer) { ride.TripDetailRoute(appState, navController, args?.getString("bookingId").orEmpty()) }
            else -> showContent(composer) { ride.DriverProfileRoute(appState, navController, args?.getString("uid").orEmpty()) }
        }
        return Unit
    }
}
