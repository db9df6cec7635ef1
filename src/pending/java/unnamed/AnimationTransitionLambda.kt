/*
 * Moves an ElevationAnimatable toward targetValue. Variant 0 reads an ElevationSpec and any other
 * variant reads a ButtonElevationSpec. If the current Dp already equals the target, nothing
 * happens. If animate is false, the value snaps to the target. Otherwise the current elevation is
 * matched against the spec's per-state elevations to infer the interaction it showed, and that
 * interaction goes with previousInteraction to ElevationAnimations.animate.
 */
package unnamed

class AnimationTransitionLambda(
    val animatable: ElevationAnimatable,
    val targetValue: Float,
    val animate: Boolean,
    val elevation: Any?,
    val previousInteraction: Interaction?,
    val variant: Int
) {

    suspend fun run() {
        when (variant) {
            0 -> {
                val spec = elevation as ElevationSpec
                if (!Dp.areEqual((animatable.valueState.value as Dp).value, targetValue)) {
                    if (!animate) {
                        animatable.snapTo(Dp(targetValue))
                    } else {
                        val current = (animatable.valueState.value as Dp).value
                        var interaction: Interaction? = null
                        // The checks run in order, so the first match wins. With pressed 6dp,
                        // hovered 4dp and current 4dp, a HoverInteraction is chosen. A current
                        // value that matches no state passes a null interaction.
                        if (Dp.areEqual(current, spec.pressedElevation)) {
                            interaction = PressInteraction(0L)
                        } else if (Dp.areEqual(current, spec.hoveredElevation)) {
                            interaction = HoverInteraction()
                        } else if (Dp.areEqual(current, spec.focusedElevation)) {
                            interaction = FocusInteraction()
                        }
                        ElevationAnimations.animate(animatable, targetValue, interaction, previousInteraction)
                    }
                }
            }

            else -> {
                val spec = elevation as ButtonElevationSpec
                if (!Dp.areEqual((animatable.valueState.value as Dp).value, targetValue)) {
                    if (!animate) {
                        animatable.snapTo(Dp(targetValue))
                    } else {
                        val current = (animatable.valueState.value as Dp).value
                        var interaction: Interaction? = null
                        if (Dp.areEqual(current, spec.pressedElevation)) {
                            interaction = PressInteraction(0L)
                        } else if (Dp.areEqual(current, spec.hoveredElevation)) {
                            interaction = HoverInteraction()
                        } else if (Dp.areEqual(current, spec.focusedElevation)) {
                            interaction = FocusInteraction()
                        } else if (Dp.areEqual(current, spec.draggedElevation)) {
                            interaction = DragInteraction()
                        }
                        ElevationAnimations.animate(animatable, targetValue, interaction, previousInteraction)
                    }
                }
            }
        }
    }
}
