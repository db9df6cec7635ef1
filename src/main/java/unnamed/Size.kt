package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Compose's padding modifiers under the names the screens call; sizes in dp. */
object Size {
    @JvmStatic
    fun padded(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)

    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = padded(modifier, horizontal, vertical)

    /** Start, top, end, bottom; a set bit i of [defaults] leaves side i at its default, 0. */
    @JvmStatic
    fun paddedSides(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier {
        fun side(i: Int, v: Float) = if (defaults and (1 shl i) != 0) 0.dp else v.dp
        return modifier.padding(side(0, start), side(1, top), side(2, end), side(3, bottom))
    }
}
