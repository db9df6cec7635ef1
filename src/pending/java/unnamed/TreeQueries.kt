/*
 * Queries flat node arrays that use five slots per node. collectNodes and collectPath walk a chain
 * of nodes and pass each node's kind, value, id and a carried reference to a
 * SourceInfoTreeBuilder, then return its children. findMatchingIndex searches a range depth first
 * for a reference node whose owner is the given one.
 */
package unnamed

fun collectNodes(
    tree: NodeTree,
    start: Int?,
    index: Int,
    end: Int?
): List<Any?> {
    // A closed or empty tree yields an empty list without walking.
    if (tree.isClosed || tree.size() == 0) return emptyList()
    val collector = SourceInfoTreeBuilder(tree)
    // Without an explicit end, the cursor is used, and a negative cursor falls back to
    // skipChildren from index.
    var endIndex = end ?: tree.cursor.let { if (it < 0) tree.skipChildren(tree.data, index) else it }
    var depth: Any? = start ?: run {
        val parentIndex = tree.indexOf(index)
        (tree.count - tree.parentIndex(tree.data, parentIndex)) + ((tree.sources?.get(index) as SourceNode?)?.dataOffset ?: 0)
    }
    var i = index
    // When index's slot lies past the data array, the walk starts from endIndex instead.
    var count = if (tree.indexOf(i) * 5 < tree.data.size) {
        tree.start(i)
    } else {
        val newEnd = if (endIndex >= 0) tree.skipChildren(tree.data, endIndex) else endIndex
        val newStart = tree.start(endIndex)
        i = endIndex
        endIndex = newEnd
        newStart
    }
    while (i >= 0) {
        val kindIndex = tree.indexOf(i)
        val kind = tree.data[kindIndex * 5 + 1]
        val source = if ((kind and 0x20000000) != 0) tree.sourceAt(i) else MatchToken.NONE
        collector.addIfMatch(count, source, tree.nodeId(i), depth)
        // Each node's parentRef becomes the depth passed with the next node.
        depth = tree.parentRef(i)
        if (endIndex >= 0) {
            val newEnd = tree.skipChildren(tree.data, endIndex)
            val newStart = tree.start(endIndex)
            i = endIndex
            endIndex = newEnd
            count = newStart
        } else {
            // A negative endIndex becomes i and ends the loop.
            i = endIndex
        }
    }
    return collector.children
}

fun LeafTree.findMatchingIndex(owner: Owner, start: Int, end: Int): Int? {
    val nodes = data
    var i = start
    while (i < end) {
        // Slot 3 holds the node's span, so nextStart skips its whole subtree; for example, i=2
        // with span 4 gives 6.
        val nextStart = i + nodes[i * 5 + 3]
        if (isLeaf(i) && kindAt(i) == 206 && valueAt(nodes, i) == GroupKeys.REFERENCE) {
            val data = payload(i, 0)
            val parent = (data as? OwnerHolder)?.wrapped as? ParentRef
            if (parent != null && parent.owner === owner) return i
        }
        if (hasChildren(i)) {
            // Recursion covers only the children from i+1 up to nextStart and returns the first
            // match found.
            findMatchingIndex(owner, i + 1, nextStart)?.let { return it }
        }
        i = nextStart
    }
    return null
}

fun collectPath(
    tree: LeafTree,
    index: Int,
    start: Int?
): ArrayList<Any?> {
    val collector = SourceInfoTreeBuilder(tree)
    var current: Any? = start
    var node = index
    var parent = tree.parent(index)
    var prev = tree.sourceOf(index)
    while (node >= 0) {
        val value = if (tree.hasValue(node)) tree.valueAt(tree.data, node) else MatchToken.NONE
        collector.addIfMatch(
            tree.kindAt(node),
            value,
            tree.source.nodeId(node),
            current
        )
        if (parent >= 0) {
            val next = tree.sourceOf(parent)
            val nextParent = tree.parent(parent)
            // current trails prev by one step, so each parent is added with the source of the
            // child just visited.
            current = prev
            prev = next
            node = parent
            parent = nextParent
        } else {
            current = prev
            // A negative parent ends the loop after this step.
            node = parent
        }
    }
    return collector.children
}
