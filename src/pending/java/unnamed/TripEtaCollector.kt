// The kinds of TripEtaCollector (src/main/java/unnamed/TripEtaCollector.kt) kept out of the build, as they were.
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.node.invalidateDraw
import com.beldania.laynfleet.core.model.Booking
import com.beldania.laynfleet.core.model.BookingStatus
import com.beldania.laynfleet.core.model.DriverLocation
import com.beldania.laynfleet.core.model.OnlineDriver
import com.beldania.laynfleet.core.model.UserRole
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Flow collector shared by several collection sites; [kind] selects what a collected value does.
 */
class TripEtaCollector(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : FlowCollector<Any?> {

    /**
     * Builds a kind 0 collector with the view model as first and the booking as second.
     */
    constructor(viewModel: TripViewModel, booking: Booking, scope: CoroutineScope) : this(0, viewModel, booking)

    override suspend fun emit(value: Any?) {
        when (kind) {
            // Kind 0 (onLocationUpdate, applyRoute) is in src/main/java/unnamed/TripEtaCollector.kt.
            1 -> {
                // Kind 1 picks the first online driver whose uid matches second; when none
                // matches, the state stays as it was and onDriverChanged is not called.
                val drivers = value as List<OnlineDriver>
                val viewModel = first as DriverTrackingViewModel
                val uid = second as String
                val driver = drivers.firstOrNull { it.uid == uid }
                if (driver != null) {
                    viewModel.uiState.update { it.copy(driver = driver) }
                    viewModel.onDriverChanged()
                }
            }
            2 -> {
                // Forwards values while the predicate holds, then stops the flow
                val predicate = first as suspend (Any?) -> Boolean
                if (predicate(value)) {
                    (second as FlowCollector<Any?>).emit(value)
                } else {
                    // The exception carries this collector as its owner, so the surrounding
                    // collection can tell its own abort apart from others and end early.
                    throw AbortFlowException(this)
                }
            }
            3 -> {
                // Keeps the first value that matches the predicate and stops the flow
                val predicate = first as suspend (Any?) -> Boolean
                if (predicate(value)) {
                    (second as Ref.ObjectRef<Any?>).element = value
                    throw AbortFlowException(this)
                }
            }
            4 -> {
                val downstream = first as FlowCollector<Any?>
                val action = second as suspend (Any?) -> Unit
                // The action runs before forwarding, so an exception from it keeps the value from
                // reaching the downstream collector.
                action(value)
                downstream.emit(value)
            }
            5 -> {
                val interaction = value as Interaction
                // Kind 5 tracks open focus events in the list first; each Unfocus removes the
                // Focus it names, and the state reads true while any remain. For example, Focus A,
                // Focus B, Unfocus A leaves [B], so it stays true.
                val focusInteractions = first as MutableList<Interaction>
                if (interaction is FocusInteraction.Focus) {
                    focusInteractions.add(interaction)
                } else if (interaction is FocusInteraction.Unfocus) {
                    focusInteractions.remove(interaction.focus)
                }
                (second as MutableState<Boolean>).value = focusInteractions.isNotEmpty()
            }
            6 -> {
                val interaction = value as Interaction
                val rippleNode = first as RippleNode
                // Presses go straight to the ripple node once it has a valid size and are queued
                // in pendingInteractions until then.
                if (interaction is PressInteraction) {
                    if (rippleNode.hasValidSize) {
                        rippleNode.handlePressInteraction(interaction)
                    } else {
                        rippleNode.pendingInteractions.add(interaction)
                    }
                } else {
                    val scope = second as CoroutineScope
                    // The state layer is made on the first non-press interaction, with its alpha
                    // starting at 0, and the node is asked to redraw so the layer is drawn.
                    val stateLayer = rippleNode.stateLayer ?: StateLayer().also {
                        it.bounded = rippleNode.bounded
                        it.rippleAlpha = rippleNode.rippleAlpha
                        it.animatedAlpha = Animatable(0f)
                        it.interactions = ArrayList()
                        rippleNode.invalidateDraw()
                        rippleNode.stateLayer = it
                    }
                    val interactions = stateLayer.interactions
                    // Each end event removes its matching start event, and any other interaction
                    // returns early without touching the animation.
                    when (interaction) {
                        is HoverInteraction.Enter -> interactions.add(interaction)
                        is HoverInteraction.Exit -> interactions.remove(interaction.enter)
                        is FocusInteraction.Focus -> interactions.add(interaction)
                        is FocusInteraction.Unfocus -> interactions.remove(interaction.focus)
                        is DragInteraction.Start -> interactions.add(interaction)
                        is DragInteraction.Stop -> interactions.remove(interaction.start)
                        is DragInteraction.Cancel -> interactions.remove(interaction.start)
                        else -> return
                    }
                    // The most recent interaction decides the state layer's opacity
                    val newInteraction = interactions.lastOrNull()
                    // An animation starts only when the top entry changes. For example, hover then
                    // focus animates to focusedAlpha over a 45 ms linear tween; Unfocus with the
                    // hover still present animates back to hoveredAlpha with DefaultTweenSpec.
                    if (stateLayer.currentInteraction != newInteraction) {
                        if (newInteraction != null) {
                            val alpha = stateLayer.rippleAlpha()
                            val targetAlpha = when (newInteraction) {
                                is HoverInteraction.Enter -> alpha.hoveredAlpha
                                is FocusInteraction.Focus -> alpha.focusedAlpha
                                is DragInteraction.Start -> alpha.draggedAlpha
                                else -> 0f
                            }
                            val incomingSpec = when (newInteraction) {
                                is FocusInteraction.Focus, is DragInteraction.Start -> TweenSpec<Float>(45, 0, LinearEasing)
                                else -> DefaultTweenSpec
                            }
                            scope.launch { stateLayer.animatedAlpha.animateTo(targetAlpha, incomingSpec) }
                        } else {
                            // When the list empties, the layer fades to 0: after a drag over a 150
                            // ms linear tween, otherwise with DefaultTweenSpec.
                            val outgoingSpec = if (stateLayer.currentInteraction is DragInteraction.Start) {
                                TweenSpec<Float>(150, 0, LinearEasing)
                            } else {
                                DefaultTweenSpec
                            }
                            scope.launch { stateLayer.animatedAlpha.animateTo(0f, outgoingSpec) }
                        }
                        // The launched animations are not awaited, so emit returns at once and the
                        // next comparison already sees the new top entry.
                        stateLayer.currentInteraction = newInteraction
                    }
                }
            }
            7 -> {
                val target = value as Offset
                val animatable = first as Animatable<Offset, AnimationVector2D>
                // Only a vertical move between two specified positions is animated; anything else jumps
                if (animatable.value.isSpecified && target.isSpecified && animatable.value.y != target.y) {
                    (second as CoroutineScope).launch { animatable.animateTo(target) }
                } else {
                    // snapTo suspends within emit, whereas animateTo runs in the second scope's
                    // coroutine. For example, a move from (0, 10) to (5, 10) keeps y and so snaps.
                    animatable.snapTo(target)
                }
            }
            else -> {
                // Every kind not listed above lands here, wrapping the list in a ListUiState with
                // the role taken from second.
                val downstream = first as FlowCollector<Any?>
                downstream.emit(ListUiState(value as List<*>, false, second as UserRole))
            }
        }
    }

}
