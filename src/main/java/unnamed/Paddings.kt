package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object Paddings {
    /** A border stroke [width] dp wide in the packed [color]. */
    @JvmStatic
    fun border(color: Long, width: Float): BorderStroke = BorderStroke(width.dp, Color(color.toULong()))
}
