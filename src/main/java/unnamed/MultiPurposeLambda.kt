/*
 * Builds a composable lambda and draws nothing until it is invoked in composition. Null strings
 * show as empty text. The column fills its space, keeps a 24dp inset, and centres its items as a
 * group with 16dp gaps.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** The content of RideUiHelpers.alertContent's surface: the title, the message and the one action, centred. */
fun MultiPurposeLambda(title: String?, body: String?, primaryText: String?, onPrimary: () -> Unit): @Composable () -> Unit = {
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        Alignment.CenterHorizontally,
    ) {
        // The title uses the theme's headlineSmall, read from MaterialTheme when the lambda runs.
        Text(title.orEmpty(), style = MaterialTheme.typography.headlineSmall, textAlign = TextAlign.Center)
        // The message wraps and is centred line by line.
        Text(body.orEmpty(), style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
        // Each click calls onPrimary directly; nothing here closes the dialog.
        Button(onClick = onPrimary) { Text(primaryText.orEmpty()) }
    }
}
