/*
 * Records the path from a source node down to a matched leaf as SourceEntry items in children.
 * containsSource searches depth first and adds entries only while unwinding from a hit, so the
 * list runs from the deepest node up to the starting one. addIfMatch records a single entry when
 * the given leaf is the marker. Entries build up across calls, as children is never cleared here.
 */
package unnamed

internal abstract class SourceInfoTree {
    val children: ArrayList<Any?> = ArrayList()
    fun addIfMatch(submatchIndex: Int, leafChild: Any?, currentNode: SourceInfo, parentChildren: Any?) {
        if (leafChild != MatchToken.MARKER) {
            return
        }
        addEntry(submatchIndex, currentNode, null)
    }

    // Searches the subtree for matchDetails and records an entry for each node on the way back up.
    fun containsSource(
        submatchIndex: Int,
        currentNode: SourceInfo,
        matchDetails: Any?
    ): Boolean {
        // A node with no child list counts as a hit and is the only case that stores
        // submatchIndex; every other entry gets 0.
        val childEntries = currentNode.children
        if (childEntries == null) {
            addEntry(submatchIndex, currentNode, null)
            return true
        }
        for (child in childEntries) {
            if (child is LeafSource) {
                // Leaves match by identity; for example, root R with children [L1, A] and A with
                // children [L2], searched for L2, yields entries (0, A, L2) then (0, R, A).
                if (child === matchDetails) {
                    addEntry(0, currentNode, child)
                    return true
                } else {
                    continue
                }
            }
            if (child !is SourceInfo) {
                // A child of any other type ends the search at this node, leaving its later
                // siblings unchecked.
                ErrorUtils.report(child, "Unexpected child source info ")
                return false
            }
            if (containsSource(submatchIndex, child, matchDetails)) {
                addEntry(0, currentNode, child)
                return true
            }
        }
        return false
    }

    fun addEntry(submatchIndex: Int, sourceInfo: SourceInfo, childEntries: Any?) {
        val entry = SourceEntry(submatchIndex, sourceInfo, childEntries)
        children.add(entry)
    }
}
