/*
 * Lets a text field's content be wider than the field. The child is measured with unbounded width
 * when it needs to be, and the layout is clamped to the field's width. ScrollPlacementBlock
 * receives this modifier, the scope, the placeable and that width to place the content. Equality
 * and hashing cover all four properties.
 */
package unnamed

import kotlin.jvm.functions.Function0
import kotlin.math.min

class HorizontalScrollModifier constructor(
    @JvmField val scrollerPosition: TextFieldScrollerPosition,
    @JvmField val cursorOffset: Int,
    @JvmField val transformedText: TransformedText,
    @JvmField val textLayoutResultProvider: Function0<*>,
) : LayoutModifier {
    override fun measure(measureScope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        // measure without a width limit when the content is wider than the field
        val childConstraints = if (measurable.maxIntrinsicWidth(constraints.maxHeight) < constraints.maxWidth) {
            constraints
        } else {
            constraints.copy(maxWidth = Int.MAX_VALUE)
        }
        val placeable = measurable.measure(childConstraints)
        // A 500-wide child in a field with maxWidth 300 lays out at 300, and the placement block
        // gets 300; a 200-wide child keeps 200.
        val width = min(placeable.width, constraints.maxWidth)
        return measureScope.layout(width, placeable.height, EmptyMap, ScrollPlacementBlock(this, measureScope, placeable, width))
    }

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            return if (other is HorizontalScrollModifier) {
                // scrollerPosition is compared by identity; the other three properties are
                // compared by equality.
                if (this.scrollerPosition !== other.scrollerPosition) false
                else if (this.cursorOffset != other.cursorOffset) false
                else if(!this.transformedText.equals(other.transformedText))false
                else if (textLayoutResultProvider != other.textLayoutResultProvider) false
                else true
            } else false
        } else return true
    }

    override fun hashCode(): Int {
        val positionHash = scrollerPosition.hashCode() * 31
        val offsetHash = HashHelpers.mix(this.cursorOffset, positionHash, 31)
        val textHash = (this.transformedText.hashCode() + offsetHash) * 31
        return this.textLayoutResultProvider.hashCode() + textHash
    }

    override fun toString(): String {
        return "HorizontalScrollLayoutModifier(scrollerPosition=" + this.scrollerPosition + ", cursorOffset=" + this.cursorOffset + ", transformedText=" + this.transformedText + ", textLayoutResultProvider=" + this.textLayoutResultProvider + ')'
    }
}
