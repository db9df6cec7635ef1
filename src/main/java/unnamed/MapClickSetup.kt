/*
 * Builds navigation routes on the GraphBuilder passed as the callback argument: kind 0 adds the
 * start-up routes and any other kind reaching this code adds the signed-in routes. The six untyped
 * fields are cast back inside each branch, so the slot order used to build an instance must match
 * what the branch reads. Each destination pairs a route string, an optional argument list and a
 * ComposableBlock wrapping screen content with the controller and state it needs.
 */
package unnamed

/**
 * One-argument callback whose work is picked by [kind]: 0 registers the start-up destinations,
 * 1 places the measured children, 2 sets up the map view and any other value registers the
 * signed-in destinations.
 */
class MapClickSetup(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val sixth: Any?,
    @JvmField val kind: Int
) : (Any?) -> Any? {

    /**
     * Fixes kind at 3 so calls take the signed-in branch, and passes profile fifth and ride sixth,
     * reversing its parameter order to match the slots that branch casts from.
     */
    constructor(
        navController: RouteController,
        appState: AppState,
        security: SecurityState,
        onAction: Function0<*>,
        ride: RideModel,
        profile: ProfileModel
    ) : this(navController, appState, security, onAction, profile, ride, 3)

    /**
     * Needed for the StateHolder<String> casts in kind 0, whose type argument is erased and so is
     * not checked by the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? = when (kind) {
        // The same maintenance and upgrade holders go to splash, the two status screens and home,
        // so all of them read one shared state.
        0 -> {
            val navController = first as RouteController
            val appState = second as AppState
            val maintenanceState = third as StateHolder<String>
            val upgradeState = fourth as StateHolder<String>
            val profile = fifth as ProfileModel
            val homeContent = sixth as ComposableBlock
            val builder = arg as GraphBuilder
            // The final 254 goes with every null argument list here and 252 with every non-null
            // one.
            NavRoutes.addDestination(builder, "splash", null,
                ComposableBlock(-961654350, ScreenContent(navController, appState, maintenanceState, upgradeState), true), 254)
            NavRoutes.addDestination(builder, "login", null,
                ComposableBlock(-709843173, PairScreenContent(navController, appState), true), 254)
            NavRoutes.addDestination(builder, "register", null,
                ComposableBlock(1400848186, TripleScreenContent(navController, appState, profile), true), 254)
            NavRoutes.addDestination(builder, "suspended", null,
                ComposableBlock(-783427751, IndexedScreenContent(navController, 0), true), 254)
            // Maintenance and force_upgrade share StatusScreenContent; the trailing 0 pairs with
            // the maintenance holder and 1 with the upgrade holder.
            NavRoutes.addDestination(builder, "maintenance", null,
                ComposableBlock(1327263608, StatusScreenContent(navController, maintenanceState, 0), true), 254)
            NavRoutes.addDestination(builder, "force_upgrade", null,
                ComposableBlock(-857012329, StatusScreenContent(navController, upgradeState, 1), true), 254)
            NavRoutes.addDestination(builder, "home", null,
                ComposableBlock(1253679030,
                    HomeScreenContent(navController, homeContent, appState, maintenanceState, upgradeState), true), 254)
            Unit
        }
        // Kinds 1 and 2 (layout placement, map set-up) are in src/pending/java/unnamed/MapClickSetup.kt.
        else -> {
            val navController = first as RouteController
            val appState = second as AppState
            val security = third as SecurityState
            val onAction = fourth as Function0<*>
            val ride = sixth as RideModel
            val profile = fifth as ProfileModel
            val builder = arg as GraphBuilder
            NavRoutes.addDestination(builder, "dashboard", null,
                ComposableBlock(1496654899, RoutedScreenContent(appState, navController, ride), true), 254)
            NavRoutes.addDestination(builder, "more", null,
                ComposableBlock(990386474, IndexedScreenContent(navController, 1), true), 254)
            NavRoutes.addDestination(builder, "myProfile", null,
                ComposableBlock(1068507563, TripleScreenContent(appState, profile, navController), true), 254)
            val profileArgs = Lists.listOfOne(NavArguments.argument("uid", ArgumentConfig(17)))
            NavRoutes.addDestination(builder, "profile/{uid}", profileArgs,
                ComposableBlock(1146628652, RoutedScreenContent(ride, navController, appState), true), 252)
            // One argument per query placeholder, in the route's order.
            val bookingArgs = Lists.listOfAll(
                arrayOf<NamedArgument>(
                    NavArguments.argument("driverUid", ArgumentConfig(11)),
                    NavArguments.argument("isQuick", ArgumentConfig(12))
                )
            )
            NavRoutes.addDestination(builder, "booking?driverUid={driverUid}&isQuick={isQuick}", bookingArgs,
                ComposableBlock(1224749741, RoutedScreenContent(ride, appState, navController, 0), true), 252)
            // activeBooking and tripDetail both name their argument bookingId but pass different
            // ArgumentConfig values (13 and 16).
            val activeBookingArgs = Lists.listOfOne(NavArguments.argument("bookingId", ArgumentConfig(13)))
            NavRoutes.addDestination(builder, "activeBooking/{bookingId}", activeBookingArgs,
                ComposableBlock(1302870830, PairScreenContent(ride, navController), true), 252)
            // For RoutedScreenContent built from ride, appState, controller and an int, the int
            // picks the screen: 0 booking, 2 trip history, 3 trip detail.
            NavRoutes.addDestination(builder, "tripHistory", null,
                ComposableBlock(1380991919, RoutedScreenContent(ride, appState, navController, 2), true), 254)
            val tripDetailArgs = Lists.listOfOne(NavArguments.argument("bookingId", ArgumentConfig(16)))
            NavRoutes.addDestination(builder, "tripDetail/{bookingId}", tripDetailArgs,
                ComposableBlock(1459113008, RoutedScreenContent(ride, appState, navController, 3), true), 252)
            // securityHub and devices both get the constructor's onAction callback.
            NavRoutes.addDestination(builder, "securityHub", null,
                ComposableBlock(291088961, ScreenContent(appState, security, navController, onAction), true), 254)
            NavRoutes.addDestination(builder, "devices", null,
                ComposableBlock(536547704, DevicesScreenContent(appState, onAction, navController, 1), true), 254)
            Unit
        }
    }
}
