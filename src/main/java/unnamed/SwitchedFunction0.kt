/*
 * Runs one of two actions chosen by kind, using the first and second values captured at
 * construction. Kind 2 starts a coroutine in the account view model's scope and then navigates
 * with "login" and "home". Kind 6 passes an intent chosen by the booking step to the supplied
 * callback. Any other kind throws IllegalArgumentException.
 */
package unnamed

class SwitchedFunction0(val kind: Int, val first: Any?, val second: Any?) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            2 -> {
                val viewModel = first as AccountViewModel
                val navController = second as RouteController
                // The launched lambda is not awaited, so navigation happens right away while that
                // work continues in the view model's scope.
                Launcher.launch(ViewModelScopes.scopeOf(viewModel), null, AccountSuspendLambda(viewModel, null, 4), 3)
                Navigator.navigate(navController, "login", "home")
                Unit
            }
            6 -> {
                val ui = first as BookingUiState
                val resolveLocation = second as Function1<Any?, Any?>
                // Step ordinals 0, 1 and 2 map to dismiss, pickup and dropoff.
                when (ui.step.ordinal) {
                    0 -> resolveLocation.invoke(DismissIntent)
                    1 -> resolveLocation.invoke(PickupIntent(LocationRole.PICKUP))
                    2 -> resolveLocation.invoke(PickupIntent(LocationRole.DROPOFF))
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
            else -> throw IllegalArgumentException("SwitchedFunction0 kind $kind is not in the build")
        }
    }
}
