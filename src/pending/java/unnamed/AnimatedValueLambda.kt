/*
 * Given a frame time, builds a fresh AnimatedValueState from the animation's converter and target,
 * passing that time for both time fields. It then runs one frame through FrameTimes.runFrame and
 * afterwards stores the state in resultRef.
 */
package unnamed

import kotlin.jvm.internal.Ref

class AnimatedValueLambda(
    val resultRef: Ref.ObjectRef<Any?>,
    val key: Any?,
    val animationState: AnimatedState,
    val spec: AnimVector,
    val frameClock: FrameClock,
    val threshold: Float,
    val onUpdate: (Any?) -> Unit
) : (Long) -> Unit {
    override operator fun invoke(p1: Long) {
        val converter = animationState.converter()
        val target = animationState.target()
        val clock = frameClock

        val state = AnimatedValueState(
            key,
            converter,
            spec,
            p1,
            target,
            p1,
            FrameLambda(clock, 1)
        )

        FrameTimes.runFrame(
            state,
            p1,
            threshold,
            animationState,
            frameClock,
            onUpdate
        )
        // Written only after runFrame returns, so during that frame the ref still holds its
        // previous value.
        resultRef.element = state
    }
}
