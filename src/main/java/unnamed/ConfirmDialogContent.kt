package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import com.beldania.laynrider.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// The parts of ComposeUtils.ConfirmDialog, the security hub's confirmation of deleting the account.

/** Deregisters once the wait is over; the button shows DeregisterButtonContent (spinner while saving, the wait left). */
@Suppress("UNCHECKED_CAST")
fun ConfirmButtonContent(onConfirm: () -> Unit, enabled: Boolean, isSaving: Boolean, countdown: IntState): @Composable () -> Unit = {
    TextButton(onClick = onConfirm, enabled = enabled) {
        (DeregisterButtonContent(isSaving, enabled, countdown) as Function3<RowScope, Composer, Int, Unit>).invoke(this, currentComposer, 0)
    }
}

fun DismissButtonContent(onDismiss: () -> Unit, isSaving: Boolean): @Composable () -> Unit = {
    TextButton(onClick = onDismiss, enabled = !isSaving) { Text(stringResource(R.string.common_cancel)) }
}

/** The wait before deregistering: one second a tick, down to 0. */
fun countdownTicker(countdown: MutableIntState): suspend CoroutineScope.() -> Unit = {
    while (countdown.intValue > 0) {
        delay(1000)
        countdown.intValue--
    }
}

/** The confirm dialog's title and text (ComposeContentLambda 11 and 12). */
object DialogSingletons {
    @JvmField val title = composableLambdaInstance(-1196437613, false, ComposeContentLambda(11))

    @JvmField val text = composableLambdaInstance(-1196437612, false, ComposeContentLambda(12))
}
