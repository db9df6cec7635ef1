package unnamed

import android.content.Context
import androidx.compose.ui.graphics.Color

/**
 * Value key made of a context, a request, a color and a scope; equal only to instances of the same class.
 */
class ContextKey(
    val context: Context,
    val request: KeyRequest,
    val color: Color,
    val scope: KeyScope,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes keeps equals symmetric, so a subclass instance is never equal to
        // a ContextKey.
        if (other == null || this::class != other::class) return false

        other as ContextKey

        if (context != other.context) return false
        if (request != other.request) return false
        if (color != other.color) return false
        if (scope != other.scope) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash combines the same four fields as equals, so equal keys hash equally.
        var result = context.hashCode()
        result = 31 * result + request.hashCode()
        result = 31 * result + color.hashCode()
        result = 31 * result + scope.hashCode()
        return result
    }
}
