package unnamed

import androidx.compose.runtime.Composable

/** The myProfile route. */
@Composable
fun ProfileModel.MyProfileRoute(appState: AppState, nav: RouteController) {
}
