package unnamed

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.beldania.laynrider.R
import component.AppComponent
import componentholder.ComponentOwner

/** Home under its top bar (BookingScreenLambda2 case 9): the app's name, and the action that opens the more route. */
@Suppress("UNCHECKED_CAST")
@Composable
fun HomeWithTopBar(nav: RouteController, home: ComposableBlock) {
    val onMore = remember(nav) { { nav.navigate("more") } }
    Column(Modifier.fillMaxSize()) {
        (BookingScreenLambda2(0, 9, stringResource(R.string.app_name), onMore, stringResource(R.string.more_title)) as Function2<Composer, Int, Unit>)
            .invoke(currentComposer, 0)
        (home.content as Function2<Composer, Int, Unit>).invoke(currentComposer, 0)
    }
}

/** The more route: the signed-in routes nothing else reaches, the terms and privacy pages, and signing out. */
@Composable
fun MoreRoute(nav: RouteController) {
    val context = LocalContext.current
    val component = (context.applicationContext as ComponentOwner).generatedComponent() as AppComponent
    // The activity's view model: signing out goes on after the route leaves the back stack.
    val account = viewModel(LocalActivity.current as ViewModelStoreOwner) { AccountViewModel(component.authRepository) }
    val terms = stringResource(R.string.url_terms_conditions)
    val privacy = stringResource(R.string.url_privacy_policy)
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        Text(stringResource(R.string.more_title), Modifier.padding(16.dp), style = MaterialTheme.typography.headlineSmall)
        MoreEntry(R.string.more_profile) { nav.navigate("myProfile") }
        MoreEntry(R.string.trip_history_title) { nav.navigate("tripHistory") }
        MoreEntry(R.string.more_devices) { nav.navigate("devices") }
        MoreEntry(R.string.security_title) { nav.navigate("securityHub") }
        MoreEntry(R.string.more_terms) { ActionLambda(context, 10, terms).invoke() }
        MoreEntry(R.string.more_privacy) { ActionLambda(context, 11, privacy).invoke() }
        MoreEntry(R.string.more_sign_out) { SwitchedFunction0(2, account, nav).invoke() }
    }
}

@Composable
private fun MoreEntry(label: Int, onClick: () -> Unit) {
    TextButton(onClick, Modifier.fillMaxWidth().padding(horizontal = 8.dp)) { Text(stringResource(label), Modifier.fillMaxWidth()) }
}

/** The securityHub route. */
@Composable
fun AppState.SecurityHubRoute(security: SecurityState, nav: RouteController, onAction: Function0<*>) {
}

/** The devices route. */
@Composable
fun AppState.DevicesRoute(nav: RouteController, onAction: Function0<*>) {
}
