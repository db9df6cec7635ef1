/*
 * Describes a text node by value: create builds a TextNode holding the seven parameters, and
 * update copies them onto an existing node while tracking which changes affect text, layout or
 * drawing. equals compares all seven parameters and hashCode mixes all seven, so equal elements
 * hash alike. When text or layout inputs change, the layout cache is reloaded from the node and
 * refreshed, and an attached node also gets semantics, measurement and drawing invalidated to
 * match.
 */
package unnamed

/**
 * Element describing a plain text node; updates the node and its layout cache when any
 * of its parameters change.
 */
class TextNodeElement(
    val text: String,
    val style: TextStyleSpec,
    val fontResolver: FontResolver,
    val overflow: Int,
    val softWrap: Boolean,
    val maxLines: Int,
    val minLines: Int
) : NodeElement() {

    override fun create(): ElementNode {
        val node = TextNode()
        node.text = text
        node.style = style
        node.fontResolver = fontResolver
        node.overflow = overflow
        node.softWrap = softWrap
        node.maxLines = maxLines
        node.minLines = minLines
        return node
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextNodeElement) return false
        return text == other.text && style == other.style && fontResolver == other.fontResolver &&
            overflow == other.overflow && softWrap == other.softWrap &&
            maxLines == other.maxLines && minLines == other.minLines
    }

    override fun hashCode(): Int {
        // The running hash is folded with a factor of 31 at each step: text first, then style,
        // font resolver, overflow, soft wrap, max lines and min lines.
        val styleHash = HashSteps.withObject(text.hashCode() * 31, 31, style)
        val fontHash = (fontResolver.hashCode() + styleHash) * 31
        return ((HashSteps.withBoolean(IntHashSteps.withInt(overflow, fontHash, 31), 31, softWrap) + maxLines) * 31 +
            minLines) * 31
    }

    override fun inspectableProperties(inspector: PropertyInspector) {}

    override fun update(node: ElementNode) {
        val textNode = node as TextNode
        val oldStyle = textNode.style
        var textChanged = false
        var layoutChanged = true
        val newStyle = style
        // Draw styles are compared only when the style object was replaced; the same instance
        // counts as unchanged.
        val drawChanged = if (newStyle !== oldStyle) {
            !newStyle.drawStyle.drawsLike(oldStyle.drawStyle)
        } else {
            false
        }

        if (textNode.text != text) {
            textNode.text = text
            textNode.textCache = null
            textChanged = true
        }

        // Starts from whether the styles differ in layout; each differing line count, wrap or font
        // setting below also marks it.
        var changed = !textNode.style.sameLayoutAs(newStyle)
        textNode.style = newStyle
        if (textNode.minLines != minLines) {
            textNode.minLines = minLines
            changed = true
        }
        if (textNode.maxLines != maxLines) {
            textNode.maxLines = maxLines
            changed = true
        }
        if (textNode.softWrap != softWrap) {
            textNode.softWrap = softWrap
            changed = true
        }
        if (textNode.fontResolver != fontResolver) {
            textNode.fontResolver = fontResolver
            changed = true
        }
        // layoutChanged starts true, so a changed overflow alone counts as a layout change; only
        // an equal overflow lets the other checks decide.
        if (textNode.overflow == overflow) {
            layoutChanged = changed
        } else {
            textNode.overflow = overflow
        }

        if (textChanged || layoutChanged) {
            // The cache is loaded from the node after every update above, so it holds both changed
            // and unchanged values.
            val cache = textNode.layoutCache()
            cache.text = textNode.text
            cache.style = textNode.style
            cache.fontResolver = textNode.fontResolver
            cache.overflow = textNode.overflow
            cache.softWrap = textNode.softWrap
            cache.maxLines = textNode.maxLines
            cache.minLines = textNode.minLines
            // Shifts the earlier flags left by two and sets the value 2; for example, flags 1
            // become 6.
            cache.changeFlags = cache.changeFlags shl 2 or 2L
            cache.refresh()
        }

        if (textNode.isAttached) {
            // && binds tighter than ||, so semantics are invalidated on any text change, or on a
            // draw change only when a layout result already exists.
            if (textChanged || drawChanged && textNode.layoutResult != null) {
                NodeLookup.layoutNodeOf(textNode).invalidateSemantics()
            }
            if (textChanged || layoutChanged) {
                NodeLookup.layoutNodeOf(textNode).invalidateMeasurements()
                DrawInvalidator.invalidate(textNode)
            }
            // A draw-only change invalidates drawing without touching measurement.
            if (drawChanged) {
                DrawInvalidator.invalidate(textNode)
            }
        }
    }
}
