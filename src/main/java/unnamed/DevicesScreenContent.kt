package unnamed

/** The content of the devices route; [onAction] runs once this device is signed out. */
class DevicesScreenContent(
    private val appState: AppState,
    private val onAction: Function0<*>,
    private val navController: RouteController,
    private val index: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        showContent(composer) { appState.DevicesRoute(navController, onAction) }
        return Unit
    }
}
