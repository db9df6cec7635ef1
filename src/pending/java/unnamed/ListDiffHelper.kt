/*
 * Compares entries of two element vectors for a list diff, reading both at the same offset.
 */
package unnamed

class ListDiffHelper constructor(
    @JvmField val host: ListDiffHost,
    @JvmField var runner: DelegatingNode,
    @JvmField var offset: Int,
    @JvmField var oldList: ElementVector,
    @JvmField var newList: ElementVector,
    @JvmField var detectMoves: Boolean,
) {
    /**
     * Both indices are shifted by offset. Identical or equal items match, two nulls included;
     * otherwise items match when their runtime classes are the same.
     */
    fun areItemsEqual(i: Int, i2: Int): Boolean {
        val oldItem = oldList.content[i + offset] as ChainElement?
        val newItem = newList.content[(offset + i2)] as ChainElement?
        return if (oldItem == newItem) true else oldItem!!.javaClass === newItem!!.javaClass
    }
}
