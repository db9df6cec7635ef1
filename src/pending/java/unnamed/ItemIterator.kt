package unnamed

class ItemIterator(
    @JvmField val source: ItemList,
    @JvmField var index: Int,
    @JvmField val end: Int,
) : Iterator<ItemView> {

    @JvmField
    val expectedModCount = source.modCount

    /**
     * Creating an iterator while the list is being written fails at once.
     */
    init { if (source.isWriting) ConcurrencyErrors.throwConcurrentModification() }

    override fun hasNext() = index < end

    override fun next(): ItemView {
        // Changes made after creation are detected on the next call to next.
        if (source.modCount != expectedModCount) ConcurrencyErrors.throwConcurrentModification()
        // Each entry spans 5 ints; slot 3 holds the step to the next entry.
        return ItemView(source, index, expectedModCount).also { index += source.data[index * 5 + 3] }
    }
}
