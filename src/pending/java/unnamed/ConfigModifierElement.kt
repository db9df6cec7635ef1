/*
 * Wraps four settings in a Compose modifier element: create builds a ConfigModifierNode from them,
 * and update copies them onto an existing node, invalidating semantics only when mode or enabled
 * change. equals and hashCode decide when two elements count as the same.
 */
package unnamed

private class ConfigModifierElement(
    private val factory: () -> Any?,
    private val spec: ConfigSpec,
    private val mode: RouteOrientation,
    private val enabled: Boolean
) : ModifierNodeElement<ConfigModifierNode>() {

    override fun create(): ConfigModifierNode {
        return ConfigModifierNode(
            factory = factory,
            spec = spec,
            mode = mode,
            enabled = enabled
        )
    }

    override fun update(node: ConfigModifierNode) {
        node.factory = factory
        node.spec = spec

        // Reassigning factory and spec never invalidates anything; only a changed mode does.
        if (node.mode != mode) {
            node.mode = mode
            node.requireLayoutNode().invalidateSemantics()
        }

        if (node.enabled != enabled) {
            node.enabled = enabled
            // Cached values are refreshed before semantics are invalidated.
            node.refreshCachedValues()
            node.requireLayoutNode().invalidateSemantics()
        }
    }

    override fun hashCode(): Int {
        var result = factory.hashCode()
        result = 31 * result + spec.hashCode()
        result = 31 * result + mode.hashCode()
        result = 31 * result + enabled.hashCode()
        // A further flag that is always off also takes part in the hash.
        result = 31 * result + false.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfigModifierElement) return false

        // factory and mode compare by identity, so a new but identical lambda makes two elements
        // unequal.
        return factory === other.factory &&
                spec == other.spec &&
                mode === other.mode &&
                enabled == other.enabled
    }

    override fun InspectorInfo.inspectableProperties() {}
}
