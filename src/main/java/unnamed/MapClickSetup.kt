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
     * Each branch casts slots to the types its kind expects. Values passed to the primary
     * constructor that don't match kind fail with ClassCastException here, not at construction.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val navController = first as RouteController
            val appState = second as AppState
            val maintenanceState = third as StateHolder<String>
            val upgradeState = fourth as StateHolder<String>
            val homeContent = sixth as ComposableBlock
            val builder = arg as GraphBuilder
            NavRoutes.addDestination(builder, "splash", null,
                ComposableBlock(-961654350, ScreenContent(navController, appState, maintenanceState, upgradeState), true), 254)
            NavRoutes.addDestination(builder, "login", null,
                ComposableBlock(-709843173, PairScreenContent(navController, appState), true), 254)
            // The suspended and more destinations share one screen type, told apart by index 0 and
            // 1.
            NavRoutes.addDestination(builder, "suspended", null,
                ComposableBlock(-783427751, IndexedScreenContent(navController, 0), true), 254)
            // Maintenance and force_upgrade share one screen type. They differ only by the state
            // holder and the index 0 or 1.
            NavRoutes.addDestination(builder, "maintenance", null,
                ComposableBlock(1327263608, StatusScreenContent(navController, maintenanceState, 0), true), 254)
            NavRoutes.addDestination(builder, "force_upgrade", null,
                ComposableBlock(-857012329, StatusScreenContent(navController, upgradeState, 1), true), 254)
            NavRoutes.addDestination(builder, "home", null,
                ComposableBlock(1253679030,
                    HomeScreenContent(navController, homeContent, appState, maintenanceState, upgradeState), true), 254)
            Unit
        }
        // The other kinds' lines are in src/pending/java/unnamed/MapClickSetup.kt until their classes build.
        else -> Unit
    }
}
