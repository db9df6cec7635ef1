package unnamed

/** The content of the home route: the home body ([homeContent], BookingScreenLambda2 case 0). */
class HomeScreenContent(
    private val navController: RouteController,
    private val homeContent: ComposableBlock,
    private val appState: AppState,
    private val maintenanceState: StateHolder<String>,
    private val upgradeState: StateHolder<String>,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        showContent(composer) { HomeWithTopBar(navController, homeContent) }
        return Unit
    }
}
