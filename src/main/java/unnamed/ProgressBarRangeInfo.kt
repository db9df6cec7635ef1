package unnamed

/**
 * Data to describe a range ProgressBar: the [current] value and the [range] it lies in.
 */
class ProgressBarRangeInfo(
    val current: Float,
    val range: ClosedFloatingPointRange<Float>
) {
    /**
     * @throws IllegalArgumentException if [current] is NaN
     */
    init {
        // NaN never compares equal to itself, so allowing it would let an instance be unequal to
        // itself.
        require(!(current.isNaN())) { "current must not be NaN" }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProgressBarRangeInfo) return false
        return current == other.current && range == other.range
    }

    override fun hashCode(): Int {
        // The last multiply by 31 adds a zero steps term, matching toString.
        return ((if (current == 0f) 0f else current).hashCode() * 31 + range.hashCode()) * 31
    }

    override fun toString(): String {
        return "ProgressBarRangeInfo(current=$current, range=$range, steps=0)"
    }

    companion object {
        /** Represents zero sized range and 0f as the current progress */
        val ZERO = ProgressBarRangeInfo(0f, 0f..0f)
    }
}
