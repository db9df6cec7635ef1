package unnamed

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

/** A BoxWithConstraints scope's maximum size in px and Density's dp-to-px, under names Java can call (Constraints and Dp are value classes). */
object BoxConstraints {
    @JvmStatic
    fun maxWidth(scope: BoxWithConstraintsScope): Float = scope.constraints.maxWidth.toFloat()

    @JvmStatic
    fun maxHeight(scope: BoxWithConstraintsScope): Float = scope.constraints.maxHeight.toFloat()

    @JvmStatic
    fun dpToPx(density: Density, dp: Float): Float = with(density) { dp.dp.toPx() }
}
