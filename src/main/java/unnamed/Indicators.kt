/*
 * Draws Material3's indeterminate circular spinner. The stroke width comes in as a plain Float and
 * becomes dp only when it is drawn.
 */
package unnamed

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp

/** Material3's spinning CircularProgressIndicator, lowered for Java callers; stroke width in dp. */
object Indicators {
    @Composable
    @JvmStatic
    @JvmName("circular")
    fun circular(
        modifier: Modifier = Modifier,
        color: Color = ProgressIndicatorDefaults.circularColor,
        strokeWidth: Float = ProgressIndicatorDefaults.CircularStrokeWidth.value,
        trackColor: Color = ProgressIndicatorDefaults.circularIndeterminateTrackColor,
        strokeCap: StrokeCap = ProgressIndicatorDefaults.CircularIndeterminateStrokeCap,
    ) {
        // The arguments are positional, in the indeterminate overload's order. For example,
        // strokeWidth 4f draws a 4.dp ring.
        CircularProgressIndicator(modifier, color, strokeWidth.dp, trackColor, strokeCap)
    }
}
