/*
 * Size-animation lambda whose mode picks its job. Mode 0 takes a StateSegment and returns an
 * animation spec from the owner's spec factory, applied to the start and target sizes, or a
 * default spring spec. Any other mode returns the packed size for the given state.
 */
package unnamed

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class TextFieldSelectionLambda(
    val owner: SizeAnimationOwner,
    val anchorOffset: Long,
    val mode: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        when (mode) {
            0 -> {
                val event = value as StateSegment
                // -9223372034707292160L marks an unset size; anchorOffset is used instead
                val startOffset: Long = if (event.initialState() == owner.transitionScope.currentState()) {
                    if (!PackedSize.valuesEqual(owner.currentSize, -9223372034707292160L)) {
                        owner.currentSize
                    } else {
                        anchorOffset
                    }
                } else {
                    // A segment starting from a state other than the current one starts at that
                    // state's recorded size, or 0 when the size map has no entry.
                    val bounds = (owner.transitionScope.sizeMap.get(event.initialState()) as ListSource?)?.let { it.value as PackedSize }
                    bounds?.packedValue ?: 0L
                }

                // A target with no size map entry yields 0.
                val endOffset: Long = (owner.transitionScope.sizeMap.get(event.targetState()) as ListSource?)?.let { (it.value as PackedSize).packedValue } ?: 0L

                // Without a sizeTransformState value or factory, the fallback is springSpec called
                // with 0, 400, null and 5.
                return (owner.sizeTransformState.value as SizeSpecProvider?)?.specFactory?.invoke(PackedSize(startOffset), PackedSize(endOffset))
                    ?: AnimationSpecs.springSpec(0.0f, 400.0f, null, 5)
            }

            else -> {
                // Same choice as the mode-0 start: the current state uses currentSize unless it is
                // unset, and other states read the size map, defaulting to 0.
                if (value == owner.transitionScope.currentState()) {
                    return PackedSize(if (!PackedSize.valuesEqual(owner.currentSize, -9223372034707292160L)) owner.currentSize else anchorOffset)
                }

                val bounds = owner.transitionScope.sizeMap.get(value) as ListSource?
                return PackedSize(bounds?.let { (it.value as PackedSize).packedValue } ?: 0L)
            }
        }
    }
}
