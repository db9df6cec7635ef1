/*
 * Exposes Material3's horizontal divider to Java under a plain static name, with its thickness
 * given as a raw dp Float.
 */
package unnamed

import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Material3's HorizontalDivider, lowered for Java callers; thickness in dp. */
object Dividers {
    /**
     * Omitted arguments take DividerDefaults' thickness, unwrapped to a Float, and its colour, so
     * they match the stock divider.
     */
    @Composable
    @JvmStatic
    @JvmName("horizontal")
    fun horizontal(
        modifier: Modifier = Modifier,
        thickness: Float = DividerDefaults.Thickness.value,
        color: Color = DividerDefaults.color,
    ) {
        // The float is wrapped again as dp, so 1f becomes 1.dp.
        HorizontalDivider(modifier, thickness.dp, color)
    }
}
