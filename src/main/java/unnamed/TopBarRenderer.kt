package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function0

/** Material3 TopAppBar, lowered for Java callers (see AppBars.java). */
object TopBarRenderer {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    @JvmStatic
    @JvmName("topBar")
    fun topBar(
        title: @Composable () -> Unit,
        modifier: Modifier?,
        actions: @Composable RowScope.() -> Unit,
        navigationIcon: (@Composable () -> Unit)?,
    ) {
        TopAppBar(title, modifier ?: Modifier, navigationIcon ?: {}, actions)
    }
}

/** A top bar's title (BookingScreenLambda2 case 9). */
fun TitleLambda(title: String, kind: Int): @Composable () -> Unit = { Text(title) }

/** A top bar's one action (BookingScreenLambda2 case 9): a text button with its label. */
fun ActionLambda(onAction: Function0<*>, label: String, kind: Int): @Composable RowScope.() -> Unit = {
    TextButton(onClick = { onAction() }) { Text(label) }
}
