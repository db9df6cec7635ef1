/*
 * Modifier element that creates a StylusHandwritingNode holding the slop-exceeded callback. On
 * update, it swaps the element's callback into the existing node, and its inspector entry exposes
 * the same callback.
 */
package unnamed

private class StylusHandwritingElement(@JvmField val onHandwritingSlopExceeded: () -> Unit) :
    ModifierNodeElement<StylusHandwritingNode>() {

    override fun create(): StylusHandwritingNode {
        return StylusHandwritingNode(onHandwritingSlopExceeded)
    }

    override fun update(node: StylusHandwritingNode) {
        node.onHandwritingSlopExceeded = onHandwritingSlopExceeded
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "stylusHandwriting"
        properties["onHandwritingSlopExceeded"] = onHandwritingSlopExceeded
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StylusHandwritingElement) return false

        // This compares references, so two separately created lambdas with identical bodies still
        // count as different elements.
        return onHandwritingSlopExceeded === other.onHandwritingSlopExceeded
    }

    override fun hashCode(): Int {
        return onHandwritingSlopExceeded.hashCode()
    }

}
