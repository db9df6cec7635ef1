/*
 * Maps one untyped three-argument composable call to behavior fixed by kind at construction. Only
 * kind 2 reads its arguments, casting them unchecked, so callers must pass a DrawScope, Offset and
 * Color in that order.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Shared lambda bodies chosen by [kind]: empty content (0, 1), a dot drawn at a given
 * center and color (2), and a centered box showing an optional remembered slot (3 and others).
 */
class ComposeLambda2(private val kind: Int) {
    /**
     * The Long is discarded, so this behaves like the primary constructor.
     */
    constructor(ignored: Long, kind: Int) : this(kind)

    @Composable
    operator fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            2 -> with(p1 as DrawScope) {
                // Radius is half of dotSize in this scope's pixels, so dotSize is the diameter;
                // e.g. 8.dp at density 2 gives radius 8f.
                drawCircle(
                    color = p3 as Color,
                    radius = Dimens.dotSize.toPx() / 2f,
                    center = p2 as Offset,
                )
            }
            1 -> Unit
            0 -> Unit
            3 -> {
                PrimarySlotEffect()
                // remember is positional, so this slot and the one in the else branch are separate
                // and persist across recompositions of the same branch.
                val slot = remember { mutableStateOf<(@Composable () -> Unit)?>(null) }
                Box(contentAlignment = Alignment.Center) {
                    val content = slot.value
                    if (content != null) {
                        content()
                    }
                }
            }
            else -> {
                SecondarySlotEffect()
                val slot = remember { mutableStateOf<(@Composable () -> Unit)?>(null) }
                Box(contentAlignment = Alignment.Center) {
                    val content = slot.value
                    if (content != null) {
                        content()
                    }
                }
            }
        }
    }

    companion object {
        val ZERO_KIND = ComposeLambda2(0)
        val ONE_KIND = ComposeLambda2(1)
        val TWO_KIND = ComposeLambda2(2)
    }
}
