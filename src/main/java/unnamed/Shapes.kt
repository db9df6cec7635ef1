package unnamed

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.Shape

/** Compose shapes under the names the screens call. */
object Shapes {
    @JvmField val CIRCLE: Shape = CircleShape
}
