/*
 * Picks, by which public constructor built it, whether composing shows the profile model's
 * register route or its own-profile route; both routes receive the same app state and controller.
 */
package unnamed

/** The content of the register route (nav first) and of the myProfile route (app state first). */
class TripleScreenContent private constructor(
    private val register: Boolean,
    private val navController: RouteController,
    private val appState: AppState,
    private val profile: ProfileModel
) : Function2<Any?, Any?, Any?> {

    constructor(navController: RouteController, appState: AppState, profile: ProfileModel) : this(true, navController, appState, profile)

    constructor(appState: AppState, profile: ProfileModel, navController: RouteController) : this(false, navController, appState, profile)

    override fun invoke(composer: Any?, changed: Any?): Any? {
        // register is set only by the argument order at construction, so swapping two arguments at
        // a call site switches the route shown.
        if (register) {
            showContent(composer) { profile.RegisterRoute(appState, navController) }
        } else {
            showContent(composer) { profile.MyProfileRoute(appState, navController) }
        }
        return Unit
    }
}
