/*
 * Describes a FractionNode modifier whose fraction is always 1f and whose direction comes from the
 * element; create and update write the same two values, and equality and hashing rest on the
 * direction alone.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo

class FractionElement(
    val direction: Direction,
    val inspectorName: String,
) : ModifierNodeElement<FractionNode>() {
    override fun create(): FractionNode = FractionNode().also {
        it.direction = direction
        it.fraction = 1f
    }

    override fun update(node: FractionNode) {
        node.direction = direction
        node.fraction = 1f
    }

    override fun InspectorInfo.inspectableProperties() {
        name = inspectorName
        properties["fraction"] = 1f
    }

    /**
     * Elements are equal only when they hold the same direction instance, so the inspector name
     * never causes an update.
     */
    override fun equals(other: Any?): Boolean {
        val otherElement = other as? FractionElement ?: return false
        return direction === otherElement.direction
    }

    override fun hashCode(): Int {
        var result = direction.hashCode()
        // The constant fraction is still mixed into the hash, which keeps the result fixed for one
        // direction.
        result = 31 * result + 1f.hashCode()
        return result
    }
}
