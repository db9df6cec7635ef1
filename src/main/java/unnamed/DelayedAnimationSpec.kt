/*
 * Wraps another vectorized animation spec and holds it back by delayNanos. During the delay, the
 * value stays at initialValue and the velocity at initialVelocity. After it, the delegate runs on
 * play time shifted by the delay. Total duration is the delegate's plus the delay.
 */
package unnamed

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.VectorizedAnimationSpec

class DelayedAnimationSpec<V : AnimationVector>(
    val delegate: VectorizedAnimationSpec<V>,
    val delayNanos: Long
) : VectorizedAnimationSpec<V> {
    override val isInfinite: Boolean
        get() = delegate.isInfinite

    override fun getDurationNanos(
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): Long =
        delegate.getDurationNanos(initialValue, targetValue, initialVelocity) + delayNanos

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V =
        if (playTimeNanos < delayNanos) {
            initialValue
        } else {
            // With a 100 ms delay, play time 150 ms asks the delegate for its 50 ms frame.
            delegate.getValueFromNanos(
                playTimeNanos = playTimeNanos - delayNanos,
                initialValue = initialValue,
                targetValue = targetValue,
                initialVelocity = initialVelocity
            )
        }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V =
        if (playTimeNanos < delayNanos) {
            initialVelocity
        } else {
            delegate.getVelocityFromNanos(
                playTimeNanos = playTimeNanos - delayNanos,
                initialValue = initialValue,
                targetValue = targetValue,
                initialVelocity = initialVelocity
            )
        }

    override fun equals(other: Any?): Boolean {
        if (other !is DelayedAnimationSpec<*>) {
            return false
        }
        return other.delayNanos == delayNanos && other.delegate == delegate
    }

    override fun hashCode(): Int {
        var result = delegate.hashCode()
        // The hash combines the delegate and the delay, the same two fields equals compares.
        result = 31 * result + delayNanos.hashCode()
        return result
    }
}
