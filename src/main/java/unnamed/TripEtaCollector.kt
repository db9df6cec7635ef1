/*
 * Keeps a trip screen's ETA, distance and route line in step with the driver's position as
 * location values arrive from a flow. Each location is first written into the view model's
 * uiState. The booking status, read from the state's booking or else from the booking given at
 * construction, then picks the route target: pickup while accepted, en route or returning, dropoff
 * while in trip. A text key built from the shortened position and the target is checked against
 * the view model's lastRouteKey, so the same leg is fetched once, and a fetched route reaches the
 * state through applyRoute. ARRIVED and AT_DESTINATION set ETA and distance to zero instead of
 * routing.
 */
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Flow collector shared by several collection sites; [kind] selects what a collected value does.
 */
class TripEtaCollector(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : FlowCollector<Any?> {

    /**
     * Builds a kind 0 collector: the view model becomes first and the booking second, and
     * onLocationUpdate casts them back in that order.
     */
    constructor(viewModel: TripViewModel, booking: Booking, scope: CoroutineScope) : this(0, viewModel, booking)

    override suspend fun emit(value: Any?) {
        when (kind) {
            // Only kind 0 has a branch here, so values for any other kind are dropped.
            0 -> onLocationUpdate(value as DriverLocation?)
            // The other kinds wait in src/pending/java/unnamed/TripEtaCollector.kt.
        }
    }

    suspend fun onLocationUpdate(location: DriverLocation?) {
        val viewModel = first as TripViewModel
        val booking = second as Booking
        val routeService = viewModel.routeService
        viewModel.uiState.update { it.copy(driverLocation = location) }
        // Reading the status from uiState first means status changes pushed into the state take
        // effect without a new collector; the constructor booking is only the fallback.
        val status = viewModel.uiState.value.booking?.status ?: booking.status
        val isAcceptedState = status == BookingStatus.ACCEPTED || status == BookingStatus.EN_ROUTE || status == BookingStatus.ARRIVED
        val isInTrip = status == BookingStatus.IN_TRIP
        val isReturnTrip = status == BookingStatus.RETURN_TRIP
        val isAtDestination = status == BookingStatus.AT_DESTINATION
        // A null location or a latitude of exactly 0.0 counts as no fix, so no route branch runs,
        // and ARRIVED is only zeroed once such a fix arrives.
        if (isAcceptedState && location != null && location.lat != 0.0) {
            if (status == BookingStatus.ARRIVED) {
                viewModel.uiState.update { it.copy(etaMinutes = 0, distanceKm = 0.0) }
                return
            }
            val pickup = viewModel.uiState.value.booking?.pickup ?: booking.pickup
            val hasPickup = pickup.lat != 0.0 && pickup.lng != 0.0
            if (!hasPickup || routeService == null) return
            // The key skips a new route request while neither end has moved noticeably
            val driverKey = location.let { "driver_${it.lat.toString().take(6)}_${it.lng.toString().take(6)}" }
            val cacheKey = "${driverKey}_pickup_${pickup.lat}_${pickup.lng}"
            val lastKey = viewModel.lastRouteKey
            if (lastKey == cacheKey) return
            // The key is stored before fetching, so a failed or empty fetch is not retried until
            // the driver or the target moves.
            viewModel.lastRouteKey = cacheKey
            // The fetch runs on the IO dispatcher, and any exception becomes null, which
            // applyRoute ignores, leaving the previous ETA in place.
            val result = runCatching { withContext(Dispatchers.IO) { FallbackRouteFetch(routeService, location.lat, location.lng, pickup.lat, pickup.lng).run(this) } }.getOrNull()
            applyRoute(viewModel, result)
            return
        }
        if (isReturnTrip && location != null && location.lat != 0.0) {
            val pickup = viewModel.uiState.value.booking?.pickup ?: booking.pickup
            val hasPickup = pickup.lat != 0.0 && pickup.lng != 0.0
            if (!hasPickup || routeService == null) return
            // The return trip also routes to the pickup point; only the prefix tells its key apart
            // from the accepted-phase key.
            val driverKey = location.let { "returntrip_${it.lat.toString().take(6)}_${it.lng.toString().take(6)}" }
            val cacheKey = "${driverKey}_pickup_${pickup.lat}_${pickup.lng}"
            val lastKey = viewModel.lastRouteKey
            if (lastKey == cacheKey) return
            viewModel.lastRouteKey = cacheKey
            val result = runCatching { withContext(Dispatchers.IO) { FallbackRouteFetch(routeService, location.lat, location.lng, pickup.lat, pickup.lng).run(this) } }.getOrNull()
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
            val result = runCatching { withContext(Dispatchers.IO) { FallbackRouteFetch(routeService, location.lat, location.lng, dropoff.lat, dropoff.lng).run(this) } }.getOrNull()
            applyRoute(viewModel, result)
            return
        }
        // Reached when no branch above returned, such as a missing location or a missing target;
        // only AT_DESTINATION clears the values here.
        if (isAtDestination) {
            viewModel.uiState.update { it.copy(etaMinutes = 0, distanceKm = 0.0) }
        }
    }

    private fun applyRoute(viewModel: TripViewModel, route: RouteDetails?) {
        if (route == null) return
        val distanceMeters = route.distanceMeters
        // A zero or negative distance leaves the whole state untouched, route points included.
        if (distanceMeters <= 0L) return
        val distanceKm = distanceMeters / 1000.0
        val durationSeconds = route.durationSeconds
        // Duration rounded to whole minutes; without one, the ETA assumes 30 km/h
        val etaMinutes = if (durationSeconds > 0L) {
            // Adding 30 before dividing rounds to the nearest minute: 89 s gives 119 / 60 = 1, 150
            // s gives 180 / 60 = 3, and max keeps a few seconds at 1.
            max(1, ((durationSeconds + 30L) / 60L).toInt())
        } else {
            // For example, 5000 m gives 5.0 km, and 5.0 / 30 × 60 = 10 minutes.
            max(1, Math.round(distanceKm / 30.0 * 60.0).toInt())
        }
        // An empty point list keeps the earlier route line, while ETA and distance still take the
        // new values.
        viewModel.uiState.update { current ->
            current.copy(
                routePoints = route.points.ifEmpty { current.routePoints },
                etaMinutes = etaMinutes,
                distanceKm = distanceKm,
            )
        }
    }
}
