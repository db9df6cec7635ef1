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
     * Builds the kind 0 collector, which feeds driver location updates into the trip's ETA and
     * route state for this booking.
     */
    constructor(viewModel: TripViewModel, booking: Booking, scope: CoroutineScope) : this(0, viewModel, booking)

    /**
     * Each kind expects its own types in value, first and second; a mismatch fails with
     * ClassCastException. Any kind outside 0 to 7 takes the list branch at the end.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> onLocationUpdate(value as DriverLocation?)
            1 -> {
                val drivers = value as List<OnlineDriver>
                val viewModel = first as DriverTrackingViewModel
                val uid = second as String
                // With no driver matching the uid, state is left unchanged and onDriverChanged is
                // not called.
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
                    // The abort carries this collector as its owner so the operator that installed
                    // it can tell its own stop apart from other aborts.
                    throw AbortFlowException(this)
                }
            }
            3 -> {
                // Keeps the first value that matches the predicate and stops the flow
                val predicate = first as suspend (Any?) -> Boolean
                if (predicate(value)) {
                    (second as Ref.ObjectRef<Any?>).element = value
                    // The match is stored before aborting so the caller can read it after catching
                    // the abort.
                    throw AbortFlowException(this)
                }
            }
            4 -> {
                val downstream = first as FlowCollector<Any?>
                val action = second as suspend (Any?) -> Unit
                // The action finishes before downstream receives the value.
                action(value)
                downstream.emit(value)
            }
            5 -> {
                val interaction = value as Interaction
                val focusInteractions = first as MutableList<Interaction>
                if (interaction is FocusInteraction.Focus) {
                    focusInteractions.add(interaction)
                } else if (interaction is FocusInteraction.Unfocus) {
                    // Removes the Focus this Unfocus refers to; an Unfocus with no recorded Focus
                    // changes nothing.
                    focusInteractions.remove(interaction.focus)
                }
                (second as MutableState<Boolean>).value = focusInteractions.isNotEmpty()
            }
            6 -> {
                val interaction = value as Interaction
                val rippleNode = first as RippleNode
                if (interaction is PressInteraction) {
                    if (rippleNode.hasValidSize) {
                        rippleNode.handlePressInteraction(interaction)
                    } else {
                        // Presses that arrive before the node has a valid size are queued.
                        rippleNode.pendingInteractions.add(interaction)
                    }
                } else {
                    val scope = second as CoroutineScope
                    // The state layer is created on the first non-press interaction and redrawn so
                    // it shows up.
                    val stateLayer = rippleNode.stateLayer ?: StateLayer().also {
                        it.bounded = rippleNode.bounded
                        it.rippleAlpha = rippleNode.rippleAlpha
                        it.animatedAlpha = Animatable(0f)
                        it.interactions = ArrayList()
                        rippleNode.invalidateDraw()
                        rippleNode.stateLayer = it
                    }
                    val interactions = stateLayer.interactions
                    // Interactions other than these return without touching the layer or its
                    // animation.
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
                    // The animation restarts only when the newest open interaction changes.
                    if (stateLayer.currentInteraction != newInteraction) {
                        if (newInteraction != null) {
                            stateLayer.rippleAlpha()
                            val targetAlpha = when (newInteraction) {
                                is HoverInteraction.Enter -> 0.08f
                                is FocusInteraction.Focus -> 0.1f
                                is DragInteraction.Start -> 0.16f
                                else -> 0f
                            }
                            // Focus and drag fade in over 45 ms; hover uses the default spec.
                            val incomingSpec = when (newInteraction) {
                                is FocusInteraction.Focus, is DragInteraction.Start -> TweenSpec<Float>(45, 0, LinearEasing)
                                else -> DefaultTweenSpec
                            }
                            scope.launch { stateLayer.animatedAlpha.animateTo(targetAlpha, incomingSpec) }
                        } else {
                            // A drag fades out over 150 ms.
                            val outgoingSpec = if (stateLayer.currentInteraction is DragInteraction.Start) {
                                TweenSpec<Float>(150, 0, LinearEasing)
                            } else {
                                DefaultTweenSpec
                            }
                            scope.launch { stateLayer.animatedAlpha.animateTo(0f, outgoingSpec) }
                        }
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
                    // Snapping also stops any animation that is still running.
                    animatable.snapTo(target)
                }
            }
            else -> {
                val downstream = first as FlowCollector<Any?>
                downstream.emit(ListUiState(value as List<*>, false, second as UserRole))
            }
        }
    }

    /**
     * The location is stored first. The booking status then decides whether the ETA targets
     * pickup, dropoff, or is zeroed.
     */
    suspend fun onLocationUpdate(location: DriverLocation?) {
        val viewModel = first as TripViewModel
        val booking = second as Booking
        val routeService = viewModel.routeService
        viewModel.uiState.update { it.copy(driverLocation = location) }
        // Prefers the booking in the current UI state and falls back to the one given at
        // construction.
        val status = viewModel.uiState.value.booking?.status ?: booking.status
        val isAcceptedState = status == BookingStatus.ACCEPTED || status == BookingStatus.EN_ROUTE || status == BookingStatus.ARRIVED
        val isInTrip = status == BookingStatus.IN_TRIP
        val isReturnTrip = status == BookingStatus.RETURN_TRIP
        val isAtDestination = status == BookingStatus.AT_DESTINATION
        // A latitude of exactly 0.0 is treated as no fix.
        if (isAcceptedState && location != null && location.lat != 0.0) {
            if (status == BookingStatus.ARRIVED) {
                // Once the driver has arrived the ETA is zero, and no route is fetched.
                viewModel.uiState.update { it.copy(etaMinutes = 0, distanceKm = 0.0) }
                return
            }
            val pickup = viewModel.uiState.value.booking?.pickup ?: booking.pickup
            // A pickup with either coordinate at 0.0 counts as unset.
            val hasPickup = pickup.lat != 0.0 && pickup.lng != 0.0
            if (!hasPickup || routeService == null) return
            // The key skips a new route request while neither end has moved noticeably
            val driverKey = location.let { "driver_${it.lat.toString().take(6)}_${it.lng.toString().take(6)}" }
            val cacheKey = "${driverKey}_pickup_${pickup.lat}_${pickup.lng}"
            val lastKey = viewModel.lastRouteKey
            if (lastKey == cacheKey) return
            // The key is saved before the fetch, so a failed fetch is not retried until the key
            // changes.
            viewModel.lastRouteKey = cacheKey
            // Any failure becomes null, which applyRoute ignores.
            val result = runCatching { routeService.fetchRoute(location.lat, location.lng, pickup.lat, pickup.lng) }.getOrNull()
            applyRoute(viewModel, result)
            return
        }
        if (isReturnTrip && location != null && location.lat != 0.0) {
            val pickup = viewModel.uiState.value.booking?.pickup ?: booking.pickup
            val hasPickup = pickup.lat != 0.0 && pickup.lng != 0.0
            if (!hasPickup || routeService == null) return
            // The different prefix forces a new request when the status changes, even if the
            // position has not moved.
            val driverKey = location.let { "returntrip_${it.lat.toString().take(6)}_${it.lng.toString().take(6)}" }
            val cacheKey = "${driverKey}_pickup_${pickup.lat}_${pickup.lng}"
            val lastKey = viewModel.lastRouteKey
            if (lastKey == cacheKey) return
            viewModel.lastRouteKey = cacheKey
            val result = runCatching { routeService.fetchRoute(location.lat, location.lng, pickup.lat, pickup.lng) }.getOrNull()
            applyRoute(viewModel, result)
            return
        }
        if (isInTrip && location != null && location.lat != 0.0) {
            val dropoff = viewModel.uiState.value.booking?.dropoff ?: booking.dropoff
            val hasDropoff = dropoff.lat != 0.0 && dropoff.lng != 0.0
            if (!hasDropoff || routeService == null) return
            val driverKey = location.let { "intrip_${it.lat.toString().take(6)}_${it.lng.toString().take(6)}" }
            val cacheKey = "${driverKey}_dropoff_${dropoff.lat}_${dropoff.lng}"
            val lastKey = viewModel.lastRouteKey
            if (lastKey == cacheKey) return
            viewModel.lastRouteKey = cacheKey
            val result = runCatching { routeService.fetchRoute(location.lat, location.lng, dropoff.lat, dropoff.lng) }.getOrNull()
            applyRoute(viewModel, result)
            return
        }
        // At destination the ETA is zeroed whether or not there is a location.
        if (isAtDestination) {
            viewModel.uiState.update { it.copy(etaMinutes = 0, distanceKm = 0.0) }
        }
    }

    private fun applyRoute(viewModel: TripViewModel, route: RouteResult?) {
        if (route == null) return
        val distanceMeters = route.distanceMeters
        // A route with zero or negative distance is ignored entirely.
        if (distanceMeters <= 0L) return
        val distanceKm = distanceMeters / 1000.0
        val durationSeconds = route.durationSeconds
        // Duration rounded to whole minutes; without one, the ETA assumes 30 km/h
        val etaMinutes = if (durationSeconds > 0L) {
            // Rounds to the nearest minute: 150 s gives 3 and 89 s gives 1. 20 s gives 0, which is
            // raised to 1.
            max(1, ((durationSeconds + 30L) / 60L).toInt())
        } else {
            // Example: 5 km / 30 km/h × 60 gives 10 minutes.
            max(1, Math.round(distanceKm / 30.0 * 60.0).toInt())
        }
        // An empty point list keeps the previous route line.
        viewModel.uiState.update { current ->
            current.copy(
                routePoints = route.points.ifEmpty { current.routePoints },
                etaMinutes = etaMinutes,
                distanceKm = distanceKm,
            )
        }
    }
}
