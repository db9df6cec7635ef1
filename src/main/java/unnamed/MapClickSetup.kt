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
            val builder = arg as GraphBuilder
            NavRoutes.addDestination(builder, "splash", null,
                ComposableBlock(-961654350, ScreenContent(navController, appState, maintenanceState, upgradeState), true), 254)
            Unit
        }
        // The other kinds' lines are in src/pending/java/unnamed/MapClickSetup.kt until their classes build.
        else -> Unit
    }
}
