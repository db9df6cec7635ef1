package unnamed

import androidx.compose.runtime.Composable

/** The register route. */
@Composable
fun ProfileModel.RegisterRoute(appState: AppState, nav: RouteController) {
}
