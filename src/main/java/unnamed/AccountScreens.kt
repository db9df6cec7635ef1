package unnamed

import androidx.compose.runtime.Composable

/** The more route: the signed-in routes nothing else reaches, and signing out. */
@Composable
fun MoreRoute(nav: RouteController) {
}

/** The securityHub route. */
@Composable
fun AppState.SecurityHubRoute(security: SecurityState, nav: RouteController, onAction: Function0<*>) {
}

/** The devices route. */
@Composable
fun AppState.DevicesRoute(nav: RouteController, onAction: Function0<*>) {
}
