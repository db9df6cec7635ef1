package unnamed

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.beldania.laynfleet.core.model.DeviceSession
import com.beldania.laynrider.R
import component.AppComponent
import componentholder.ComponentOwner
import kotlinx.coroutines.launch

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

/** The securityHub route: deleting the account, once confirmed, marks it (SecurityState.deregister), then [onAction] leaves the signed-in screens. */
@Composable
fun AppState.SecurityHubRoute(security: SecurityState, nav: RouteController, onAction: Function0<*>) {
    val scope = rememberCoroutineScope()
    val onEvent: (Any?) -> Unit = remember(security, nav, onAction) {
        { event ->
            if (event == SecurityBack) nav.popBackStack()
            if (event == SecurityDeregister) scope.launch { security.deregister(); onAction() }
        }
    }
    SecurityPromptSection(security, onEvent, null, currentComposer, 0)
}

/** The devices route: the user's device sessions; one made preferred, one unlinked (this one: signed out, [onAction]). */
@Suppress("UNCHECKED_CAST")
@Composable
fun AppState.DevicesRoute(nav: RouteController, onAction: Function0<*>) {
    val devices = viewModel { DeviceSessionsViewModel(component.deviceRepository) }
    val state by devices.state.collectAsState()
    val onSignedOut = { onAction(); Unit }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(R.string.more_devices), style = MaterialTheme.typography.headlineSmall)
        if (state.currentSessionMissing) {
            TextButton({ component.deviceRepository.auth.signOut(); onSignedOut() }) {
                (SwitchableComposableLambda(2) as Function3<RowScope, Composer, Int, Unit>).invoke(this, currentComposer, 0)
            }
        }
        for (session in state.sessions) {
            DeviceRow(session, { devices.makePreferred(session.deviceId) }, { devices.unlink(session.deviceId, onSignedOut) })
        }
    }
}

/** One device session: its model and versions, whether it is this device or the preferred one, and its actions. */
@Suppress("UNCHECKED_CAST")
@Composable
private fun DeviceRow(session: DeviceSession, onMakePreferred: () -> Unit, onUnlink: () -> Unit) {
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(12.dp)) {
            Text(session.model.ifBlank { session.deviceId }, style = MaterialTheme.typography.titleMedium)
            Text(listOf(session.osVersion, session.appVersion).filter { it.isNotBlank() }.joinToString(" · "))
            if (session.isCurrent) Text(stringResource(R.string.device_this_device), color = MaterialTheme.colorScheme.primary)
            if (session.preferred) Text(stringResource(R.string.device_preferred), color = MaterialTheme.colorScheme.primary)
            Row {
                if (!session.preferred) {
                    TextButton(onMakePreferred) {
                        (SwitchableComposableLambda(0) as Function3<RowScope, Composer, Int, Unit>).invoke(this, currentComposer, 0)
                    }
                }
                TextButton(onUnlink) {
                    (SwitchableComposableLambda(1) as Function3<RowScope, Composer, Int, Unit>).invoke(this, currentComposer, 0)
                }
            }
        }
    }
}
