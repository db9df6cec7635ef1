/*
 * Builds a SizeTransformNode from three inputs, and on update pushes the same inputs into an
 * existing node while leaving its cachedSize alone. equals and hashCode both use those three
 * inputs, and the inspector lists them by name.
 */
package unnamed

internal final class SizeTransformModifier<S>(val sizeAnimation: DeferredSizeAnimation?, val sizeTransform: ValueState<*>, val scope: SizeTransformScope) :
NodeElementBase<SizeTransformNode>() {

    override fun create(): SizeTransformNode {
        val node = SizeTransformNode()
        node.sizeAnimation = sizeAnimation
        node.sizeTransform = sizeTransform
        node.scope = scope
        // New nodes start with this cached value. update never touches it.
        node.cachedSize = -9223372034707292160L
        return node
    }

    /**
     * Only the three inputs are refreshed. cachedSize stays on the node across updates.
     */
    override fun update(node: SizeTransformNode) {
        node.sizeAnimation = this.sizeAnimation
        node.sizeTransform = this.sizeTransform
        node.scope = this.scope
    }

    /**
     * Equality ignores the type argument S, so modifiers with equal inputs match whatever S is.
     */
    public override fun equals(other: Any?): Boolean {
        if (other !is SizeTransformModifier<*>) {
            return false
        }
        return (other.sizeAnimation == this.sizeAnimation && other.sizeTransform == this.sizeTransform && other.scope == this.scope)
    }

    public override fun hashCode(): Int {
        // Mixes scope, sizeAnimation and sizeTransform with multiplier 31; a null sizeAnimation
        // hashes as 0 through Kotlin's nullable hashCode.
        return ((this.scope.hashCode() * 31 + this.sizeAnimation.hashCode()) * 31 + this.sizeTransform.hashCode())
    }

    public override fun InspectionInfo.inspectableProperties() {
        // The modifier shows up in inspection under this name, with its three inputs as
        // properties.
        name = "sizeTransform"
        properties.put(sizeAnimation, "sizeAnimation")
        properties.put(sizeTransform, "sizeTransform")
        properties.put(scope, "scope")
    }
}
