/*
 * A modifier element that holds a semantics configuration block and a merge flag. It creates a
 * MergeSemanticsNode from them and copies both onto an existing node in update.
 */
package unnamed

import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsModifier

class MergeSemanticsElement(
    val configBlock: SemanticsConfiguration.() -> Unit,
    val mergeDescendants: Boolean
) : NodeElement<MergeSemanticsNode>(), SemanticsModifier {

    /** Builds a [SemanticsConfiguration] from the modifier element's properties. */
    fun buildConfig(): SemanticsConfiguration = SemanticsConfiguration()
        .also { it.isMergingSemanticsOfDescendants = mergeDescendants }
        .also(configBlock)

    override fun create(): MergeSemanticsNode {
        return MergeSemanticsNode(mergeDescendants, false, configBlock)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MergeSemanticsElement) return false
        // The block is compared by reference, so two separately created lambdas with the same body
        // make the elements unequal.
        return mergeDescendants == other.mergeDescendants && configBlock === other.configBlock
    }

    /**
     * Hashes the same two fields that equals compares, so equal elements always get equal hashes.
     */
    override fun hashCode(): Int = mergeDescendants.hashCode() * 31 + configBlock.hashCode()

    override fun update(node: MergeSemanticsNode) {
        node.mergeDescendants = mergeDescendants
        node.configBlock = configBlock
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "semantics"
        properties["mergeDescendants"] = mergeDescendants
        // The inspector shows a configuration freshly built from the current flag and block.
        inspect(this, buildConfig())
    }
}
