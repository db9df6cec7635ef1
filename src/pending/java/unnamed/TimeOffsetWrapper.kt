/*
 * Wraps an animation spec so that each vectorized animation it produces is a DelayedAnimationSpec
 * offset by offsetMillis. Both equality and the hash cover the offset and the wrapped spec.
 */
package unnamed

class TimeOffsetWrapper(animationSpec: ExtendedMarker, val offsetMillis: Long) : SuspendAnimation {
    val animationSpec: SuspendAnimation = animationSpec

    override fun intercept(xn: ValueConverter): VectorizedAnimation {
        return DelayedAnimationSpec(animationSpec.intercept(xn), offsetMillis)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is TimeOffsetWrapper) {
            return false
        }
        return other.offsetMillis == this.offsetMillis && (other.animationSpec == this.animationSpec)
    }

    override fun hashCode(): Int {
        return (this.offsetMillis.hashCode() + (this.animationSpec.hashCode() * 31))
    }
}
