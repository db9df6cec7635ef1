package unnamed

/**
 * Open-addressing hash set. Each slot has a control byte in [metadata] (read eight at a time),
 * its element in [keys] and a link in [links] that chains the elements in order, starting at [head].
 *
 * @param E - stored element
 */
public abstract class ScatterSet<out E> {

    /**
     * Number of entries in the set
     */
    @JvmField
    public var size: Int = 0

    // Control bytes, one per slot; a byte below 128 marks a full slot
    public lateinit var metadata: LongArray

    // Storage for the keys
    public lateinit var keys: Array<Any?>

    // Per-slot links; bits 31..61 hold the index of the next element
    public lateinit var links: LongArray

    // Index of the first element in the list, Int.MAX_VALUE when there is none
    @JvmField
    public var head: Int = 0

    @JvmField
    public var growthLeft: Int = 0

    // Bitmask applied to slot indices while probing
    @JvmField
    public var mask: Int = 0

    /**
     * Returns true if the set contains the specified element.
     *
     */
    public operator fun contains(
        element: @UnsafeVariance E
    ): Boolean {
        val hash = hash(element)
        val index = findElementIndex(element, hash)
        return index >= 0
    }

    /**
     * Returns the slot holding [element], or -1 when it is not in the set.
     */
    @PublishedApi
    internal fun findElementIndex(element: @UnsafeVariance E, hash: Int): Int {
        // The low 7 bits are matched against control bytes, and the rest picks the first slot. For
        // example, hash 0x1234 gives byte 0x34 and start slot 0x24 and mask.
        val hashCode = hash and 0x7F
        val m = mask
        var index = (hash ushr 7) and m
        var probeOffset = 0

        while (true) {
            val metadata = this.metadata
            val word = index shr 3
            // Bit offset of the slot inside its word. When shift is 0, the mask term is zero,
            // because shl 64 would act as shl 0 and wrongly OR in the next word unshifted.
            val shift = (index and 7) shl 3

            /**
             * The 8 control bytes starting at slot [index]
             */
            val group = (metadata[word] ushr shift) or
                ((metadata[word + 1] shl (64 - shift)) and (-shift.toLong() shr 63))

            /**
             * Find bytes equal to our h2 hashCode with help of xor operation
             */
            val k = group xor (ODD_KEYS * hashCode)
            // Zero-byte test: a byte of k is zero where the control byte equals hashCode, so its
            // top bit is set in match. It can flag extra bytes, but the key comparison below
            // rejects those.
            var match = (k.inv() and (k - ODD_KEYS)) and BITMASK_MSB

            while (match != 0L) {
                // Trailing zeros divided by 8 give the byte inside the group. Adding index and
                // masking wraps that to a slot.
                val bitIndex = ((match.countTrailingZeroBits() shr 3) + index) and m
                /**
                 * If key is not equal to the key provided verify next element
                 */
                if (keys[bitIndex] != element) {
                    /**
                     * start for loop from beginning with selected bit removed
                     */
                    match = match and (match - 1L)
                    continue
                }
                return bitIndex
            }

            // An empty slot in the group ends the probe sequence
            if (group and (group.inv() shl 6) and BITMASK_MSB != 0L) {
                return -1
            }
            // The step grows by 8 each round, so the index moves by 8, then 16, then 24, and so
            // on.
            probeOffset += 8
            index = (index + probeOffset) and m
        }
    }

    /**
     * The multiplication spreads the bits. The xor with shl 16 mixes the low bits into the high
     * half, which supplies the start slot.
     */
    private fun hash(element: @UnsafeVariance E): Int {
        val hash = SCATTER_HASH * (element.hashCode())
        return hash xor (hash shl 16)
    }

    public override operator fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is ScatterSet<*>) {
            return false
        }
        // Equal sizes mean that checking every element of this set in other is enough.
        if (other.size != size) {
            return false
        }

        @Suppress("UNCHECKED_CAST")
        val o = other as ScatterSet<Any?>
        val k = this.keys
        var i = 0
        val m = this.metadata.size - 2
        while (i <= m) {
            val slot = i shl 3
            var states = metadata[i]

            // Skip groups in which every slot is empty or deleted
            if ((states.inv() shl 7) and states and BITMASK_MSB != BITMASK_MSB) {

                // The last group is scanned over 7 slots, every other group over 8
                val shift = 8 - ((i - m).inv() ushr 31)
                for (j in 0 until shift) {

                    // The low byte of states is always the current slot, because states is shifted
                    // right by 8 after each slot.
                    if (states and 0xFF < 128L) {
                        val key = k[slot + j]

                        if (!o.contains(key)) {
                            return false
                        }
                    }
                    states = states shr 8
                }
                if (shift != 8) {
                    return true
                }
            }

            if (i == m) {
                return true
            }
            i++
        }
        return true
    }

    public override fun hashCode(): Int {
        var result = 0
        result = result * 31 + size

        val k = this.keys
        var i = 0
        val m = this.metadata.size - 2
        while (i <= m) {
            val slot = i shl 3
            var states = metadata[i]

            // Skip groups in which every slot is empty or deleted
            if ((states.inv() shl 7) and states and BITMASK_MSB != BITMASK_MSB) {

                // The last group is scanned over 7 slots, every other group over 8
                val shift = 8 - ((i - m).inv() ushr 31)

                for (j in 0 until shift) {
                    if (states and 0xFF < 128L) {
                        val key = k[slot + j]

                        // Skips an element that is this set itself, so hashCode does not recurse
                        // into itself.
                        @Suppress("SENSELESS_COMPARISON")
                        if (key != this) {
                            result += key.hashCode()
                        }
                    }
                    states = states shr 8
                }

                if (shift != 8) {
                    return result
                }
            }

            if (i == m) {
                return result
            }
            i++
        }
        return result
    }


    public override fun toString(): String {
        val sb = StringBuilder().append('[')

        val key = this.keys
        val currentLinks = this.links
        // Follows the links from head, so elements appear in list order rather than slot order.
        var currentElement = head
        var index = 0

        var linkConveyor: Long
        while (true) {
            if (currentElement != Int.MAX_VALUE) {
                // the index of the next element sits in bits 31..61 of the link
                linkConveyor = currentLinks[currentElement]
                val nextElem = ((linkConveyor shr 31) and 0x7fffffffL).toInt()
                val element = key[currentElement]

                if (index == -1) {
                    sb.append("...")
                    return sb.toString()
                }

                if (index != 0) {
                    sb.append(", ")
                }
                sb.append(element)
                index++
                currentElement = nextElem
            } else {
                break
            }
        }
        sb.append(']')

        return sb.toString()
    }

}

// Multiplier that spreads element hash codes
private const val SCATTER_HASH = -862048943

// 0x0101010101010101: the lowest bit of every byte
private const val ODD_KEYS = 0x0101010101010101L

// 0x8080808080808080: the highest bit of every byte
private const val BITMASK_MSB = -0x7f7f7f7f7f7f7f80L
