/*
 * Modifier element that builds a RootModifierNodeImpl bound to one SessionStore. update does
 * nothing, so an existing node keeps the store it was created with. Equality is identity, while
 * the hash follows the store.
 */
package unnamed

class RootModifierElement(@JvmField val node: SessionStore) :
    ModifierNodeElement<RootModifierNodeImpl>() {

    override fun create(): RootModifierNodeImpl {
        return RootModifierNodeImpl(node = node)
    }

    override fun update(modifierNode: RootModifierNodeImpl) { }

    override fun InspectorInfo.inspectableProperties() {
        name = "rootModifier"
    }

    override fun hashCode(): Int {
        return node.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return other === this
    }

}
