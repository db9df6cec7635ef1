package unnamed

import androidx.compose.ui.unit.LayoutDirection

/**
 * Aligns children horizontally within the available horizontal space.
 *
 * @property alignment The alignment options.
 */
internal data class CrossAxisAlignmentHorizontal(
    val alignment: AlignmentHorizontal
) : CrossAxisAlignment() {

    /**
     * Space goes to align before size, the reverse of this method's own parameter order.
     */
    override fun calculateAlignment(
        size: Int,
        space: Int,
        layoutDirection: LayoutDirection
    ): Int = alignment.align(space, size, layoutDirection)

    /**
     * Names the class HorizontalCrossAxisAlignment, not the data class default.
     */
    override fun toString(): String = "HorizontalCrossAxisAlignment(horizontal=$alignment)"
}
