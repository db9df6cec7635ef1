package unnamed

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The content of RideUiHelpers.errorMessageBanner's card: the message (a no-driver message or a blank one in the
 * words declineReasonText gives it) and the button that dismisses it.
 */
fun NoteCardContent(showMessage: Boolean, onDismiss: () -> Unit, message: String?): @Composable ColumnScope.() -> Unit = {
    Row(Modifier.padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        val text = if (showMessage) message.orEmpty() else RideUiHelpers.declineReasonText(message.orEmpty(), currentComposer)
        Text(text, Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
        IconButton(onClick = onDismiss) { Icon(Icons.Filled.Close, contentDescription = null) }
    }
}
