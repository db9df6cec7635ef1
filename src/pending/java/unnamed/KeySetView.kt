/*
 * Exposes a MutableFlatSet as a standard MutableSet, sending writes to map and reads to view,
 * which is the same object. Bulk operations act element by element and report a change by
 * comparing sizes before and after. retainAll scans the set's metadata in groups of eight slots
 * and removes each occupied slot whose element the argument lacks.
 */
package unnamed

class KeySetView(val map: MutableFlatSet) : MutableSet<Any?> {
    /**
     * Reads go through this view of the same object, so changes made through map show up here at
     * once.
     */
    val view: FlatSet = map

    override val size: Int
        get() = view.size

    override fun add(element: Any?): Boolean {
        return map.add(element)
    }

    override fun addAll(elements: Collection<Any?>): Boolean {
        val set = map

        // The result comes only from the size change, so it is true exactly when the set's size
        // differs after the loop.
        val sizeBefore = set.size

        for (element in elements) {
            set.insert(element)
        }

        return sizeBefore != set.size
    }

    override fun clear() {
        return map.clear()
    }

    override fun contains(element: Any?): Boolean {
        return view.contains(element)
    }

    override fun containsAll(elements: Collection<Any?>): Boolean {
        for (element in elements) {
            if (!view.contains(element)) {
                return false
            }
        }

        return true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Only another KeySetView can be equal, even when some other Set holds the same elements.
        if (other == null || this::class != other::class) {
            return false
        }

        val otherView = other as KeySetView?

        return view == otherView!!.view
    }

    override fun hashCode(): Int {
        return this.view.hashCode()
    }

    override fun isEmpty(): Boolean {
        return view.isEmpty()
    }

    override fun iterator(): MutableIterator<Any?> {
        return KeySetIterator(this)
    }

    override fun remove(element: Any?): Boolean {
        return map.remove(element)
    }

    override fun removeAll(elements: Collection<Any?>): Boolean {
        val set = map

        val sizeBefore = set.size

        for (element in elements) {
            set.delete(element)
        }

        return sizeBefore != set.size
    }

    override fun retainAll(elements: Collection<Any?>): Boolean {
        val set = map

        val slots = set.elements
        val sizeBefore = set.size
        val metadata = set.metadata

        val lastIndex = metadata.size - 2

        if (lastIndex >= 0) {
            var groupIndex = 0

            while (true) {
                var word = metadata[groupIndex]

                // Skip groups in which every slot is empty or deleted
                if ((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                    // This is 8 for every group before the last and 7 for the last. At groupIndex
                    // 2 with lastIndex 3, (-1).inv() is 0 and ushr 31 gives 0. At groupIndex 3,
                    // 0.inv() is -1 and ushr 31 gives 1.
                    val count = 8 - ((groupIndex - lastIndex).inv() ushr 31)

                    var slot = 0

                    while (slot < count) {
                        // A metadata byte below 128 marks an occupied slot; its element sits at
                        // groupIndex times 8 plus slot, so group 2 slot 5 is index 21.
                        if ((0xffL and word) < 128L) {
                            val index = (groupIndex shl 3) + slot
                            if (!elements.contains(slots[index])) {
                                set.removeElementAt(index)
                            }
                        }
                        slot++
                        word = word shr 8
                    }

                    if (count != 8) {
                        break
                    }
                }
                if (groupIndex == lastIndex) {
                    break
                }
                groupIndex++
            }
        }

        return sizeBefore != set.size
    }

    override fun toString(): String {
        return this.view.toString()
    }
}
