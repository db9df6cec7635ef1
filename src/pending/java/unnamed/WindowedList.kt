package unnamed

/**
 * View on the range from [offset] until [end] of [list]; changes made through it
 * are applied to [list]. [mode] selects the index checks and the iterator used.
 */
class WindowedList<E>(
    /**
     * The original list
     */
    val list: MutableList<E>,
    /**
     * Offset of this view on the original list.
     */
    val offset: Int,
    /**
     * End (exclusive) of this view on the original list.
     */
    var end: Int,
    val mode: Int,
    ) : MutableList<E> {

    /**
     * Length of the window, not of the backing list; for example, offset 2 and end 5 give a size
     * of 3.
     */
    override val size: Int
        get() = end - offset


    /**
     * Adds the specified [element] to the end of this list.
     *
     * @return `true` because the list is always modified as the result of this operation.
     */
    override fun add(element: E): Boolean {

        // Inserts just past the last window element in the backing list, then grows end by one;
        // offset never moves.
        list.add(end++, element)
        return true
    }
    override fun add(index: Int, element: E) {
        // The index is relative to the window and is shifted by offset; it is not checked against
        // the window bounds.
        list.add(index + offset, element)
        end++
    }

    override fun addAll(elements: Collection<E>): Boolean {
        // Inserts the whole collection at the window end; end grows by its size, so an empty
        // collection changes nothing and returns false.
        list.addAll(end, elements)
        end += elements.size
        return elements.isNotEmpty()
    }

    override fun addAll(index: Int, elements: Collection<E>): Boolean {
        list.addAll(index + offset, elements)
        end += elements.size
        return elements.isNotEmpty()
    }

    override fun clear() {
        // remove all items starting from the end down until offset:
        for (i in end - 1 downTo offset) {
            // Removing from the highest index downwards keeps the lower indices that are still to
            // be visited from shifting.
            list.removeAt(i)
        }
        end = offset
    }

    override fun contains(element: E): Boolean {
        for (index in offset until end) if (list[index] == element) return true
        return false
    }

    override fun containsAll(elements: Collection<E>): Boolean {
        for (e in elements) if (!contains(e)) return false
        return true
    }

    override fun get(index: Int): E {
        checkIndex(index)
        return list[index + offset]
    }


    override fun indexOf(element: E): Int {
        // The result is relative to the window, so a match at backing index offset gives 0.
        for (index in offset until end) if (list[index] == element) return index - offset
        return -1
    }

    override fun isEmpty(): Boolean {
        return end == offset
    }

    override fun iterator() = listIterator()


    override fun lastIndexOf(element: E): Int {
        for (index in end - 1 downTo offset)
            if (list[index] == element) return index - offset
        return -1
    }

    override fun listIterator(): MutableListIterator<E> = listIterator(0)


    override fun listIterator(index: Int): MutableListIterator<E> {
        return WindowedListIterator(this, index, mode)
    }

    override fun remove(element: E): Boolean {
        for (index in offset until end) {
            if (list[index] == element) {
                // Only the first match is removed, so duplicates need repeated calls.
                list.removeAt(index)
                end--
                return true
            }
        }
        return false
    }

    override fun removeAll(elements: Collection<E>): Boolean {
        val startEnd = end
        // Each element of the collection removes at most one occurrence; the result is true when
        // end shrank at all.
        for (element in elements) remove(element)
        return startEnd != end
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        val startEnd = end
        // Walks backwards so that each removal leaves the unvisited lower indices unchanged.
        for (i in end - 1 downTo offset) {
            if (elements.contains(list[i])) continue
            list.removeAt(i)
            end--
        }
        return startEnd != end
    }

    override fun set(index: Int, element: E): E {
        checkIndex(index)
        return list.set(index + offset, element);
    }

    override fun removeAt(index: Int): E {
        checkIndex(index)
        return list.removeAt(index + offset).also {
            end -= 1
        }

    }
    override fun subList(fromIndex: Int, toIndex: Int): MutableList<E> {
        if (mode == 0) {
            ListIndexChecks.checkSubIndex(this, fromIndex, toIndex)
        } else {
            SubListIndexChecks.checkSubIndex(this, fromIndex, toIndex)
        }
        // The nested view is backed by this view, not by list, so its edits also adjust this
        // view's end; its bounds are relative to this window.
        return WindowedList(this, fromIndex, toIndex, mode = mode)
    }

    private fun checkIndex(index: Int) {
        if (mode == 0) {
            ListIndexChecks.checkIndex(index, this)
        } else {
            SubListIndexChecks.checkIndex(index, this)
        }
    }
}
