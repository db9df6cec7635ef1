package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Material3's Scaffold in the callers' parameter order, lowered for Java callers (see Scaffolds.java); the slots the
 * calls leave empty (bottom bar, snackbar host, button, colours, insets) keep Material3's defaults.
 */
object ScaffoldRenderer {
    @Composable
    @JvmStatic
    @JvmName("scaffold")
    fun scaffold(modifier: Modifier, topBar: @Composable () -> Unit, content: @Composable (PaddingValues) -> Unit) {
        Scaffold(modifier = modifier, topBar = topBar, content = content)
    }
}
