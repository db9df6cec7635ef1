package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.unit.dp

/**
 * Material3 Surface in its parameter order, lowered for Java callers (see Surfaces.java); elevations in dp.
 * A colour comes as the caller holds it: a Color, or a Color packed in a Long.
 */
object SurfaceRenderer {
    @Composable
    @JvmStatic
    @JvmName("surface")
    fun surface(
        modifier: Modifier = Modifier,
        shape: Shape = RectangleShape,
        color: Any? = null,
        contentColor: Any? = null,
        tonalElevation: Float = 0f,
        shadowElevation: Float = 0f,
        border: BorderStroke? = null,
        content: @Composable () -> Unit,
    ) {
        val background = colorOf(color) ?: MaterialTheme.colorScheme.surface
        Surface(modifier, shape, background, colorOf(contentColor) ?: contentColorFor(background), tonalElevation.dp,
            shadowElevation.dp, border, content)
    }

    @JvmStatic
    fun colorOf(value: Any?): Color? = when (value) {
        is Color -> value
        is Long -> Color(value.toULong())
        else -> null
    }?.takeIf { it.isSpecified }
}
