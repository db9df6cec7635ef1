package unnamed

import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Material3 AlertDialog, lowered for Java callers (see MaterialParts.java); shape, colours and elevation keep their defaults. */
object DialogRenderer {
    @Composable
    @JvmStatic
    @JvmName("alertDialog")
    fun alertDialog(
        onDismissRequest: () -> Unit,
        confirmButton: @Composable () -> Unit,
        modifier: Modifier?,
        dismissButton: (@Composable () -> Unit)?,
        title: (@Composable () -> Unit)?,
        text: (@Composable () -> Unit)?,
    ) {
        AlertDialog(onDismissRequest, confirmButton, modifier ?: Modifier, dismissButton, title = title, text = text)
    }
}
