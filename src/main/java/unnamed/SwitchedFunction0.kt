package unnamed

class SwitchedFunction0(val kind: Int, val first: Any?, val second: Any?) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            2 -> {
                val viewModel = first as AccountViewModel
                val navController = second as RouteController
                // Navigation is issued right after the launch call returns.
                Launcher.launch(ViewModelScopes.scopeOf(viewModel), null, AccountSuspendLambda(viewModel, null, 4), 3)
                Navigator.navigate(navController, "login", "home")
                Unit
            }
            else -> throw IllegalArgumentException("SwitchedFunction0 kind $kind is not in the build")
        }
    }
}
