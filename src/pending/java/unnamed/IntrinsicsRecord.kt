/*
 * Adapts an IntrinsicMeasurer to PaddingProvider: each side is read from the insets at the held
 * density, and left and right also take the layout direction, then the result is converted to dp
 * with that density. Equality, hash and string form use only insets and density, so instances over
 * equal inputs are interchangeable.
 */
package unnamed

class InsetsPaddingValues(
    @JvmField val insets: IntrinsicMeasurer,
    @JvmField val density: ScreenDensity
) : PaddingProvider {
    override fun calculateLeftPadding(layoutDirection: Direction): Float =
        with(density) { insets.getLeft(density, layoutDirection).toDp() }

    override fun calculateTopPadding(): Float =
        with(density) { insets.getTop(density).toDp() }

    override fun calculateRightPadding(layoutDirection: Direction): Float =
        with(density) { insets.getRight(density, layoutDirection).toDp() }

    override fun calculateBottomPadding(): Float =
        with(density) { insets.getBottom(density).toDp() }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InsetsPaddingValues) return false
        return insets == other.insets && density == other.density
    }

    override fun hashCode(): Int {
        return insets.hashCode() * 31 + density.hashCode()
    }

    override fun toString(): String {
        return "InsetsPaddingValues(insets=$insets, density=$density)"
    }
}
