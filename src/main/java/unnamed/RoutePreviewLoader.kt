/*
 * Decides which route a booking map preview shows and publishes it to two Compose states. Supplied
 * routePoints win and leave both states untouched. Otherwise the first qualifying endpoint pair is
 * fetched through FallbackRouteFetch with the given scope, trying driver to pickup, then driver to
 * dropoff, then pickup to dropoff. The fetched RouteDetails and its points are then stored, and if
 * no pair qualifies both states are cleared.
 */
package unnamed

import android.util.Log
import com.beldania.laynfleet.core.model.DriverLocation
import com.beldania.laynfleet.core.model.LocationPoint
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class RoutePreviewLoader(
    private val routePoints: List<*>,
    private val hasDriver: Boolean,
    private val hasPickup: Boolean,
    private val hasDropoff: Boolean,
    private val dropoff: LocationPoint,
    private val driver: DriverLocation?,
    private val pickup: LocationPoint,
    private val routeService: RouteService,
    private val routeState: MutableState<RouteDetails?>,
    private val routePointsState: MutableState<List<*>>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when {
            routePoints.isNotEmpty() -> {
                Log.d(
                    "applogs - BookingMapPreview",
                    "🗺️ Using supplied routePoints: ${routePoints.size} points"
                )
            }
            // Driver to pickup is chosen when the dropoff is unflagged or sits at latitude exactly
            // 0.0, which counts as absent. For example, driver, pickup and dropoff all flagged but
            // dropoff.lat == 0.0 lands here. driver!! relies on hasDriver implying a non-null
            // driver.
            hasDriver && hasPickup && (!hasDropoff || dropoff.lat == 0.0) -> {
                Log.d(
                    "applogs - BookingMapPreview",
                    "🗺️ Requesting turn-by-turn route: driver (${driver!!.lat}, ${driver.lng}) -> pickup (${pickup.lat}, ${pickup.lng})"
                )
                val route = FallbackRouteFetch(routeService, driver.lat, driver.lng, pickup.lat, pickup.lng).run(scope)
                // The route is stored before its points, and the log below reads the count back
                // from routePointsState.
                routeState.value = route
                routePointsState.value = route.points
                Log.d(
                    "applogs - BookingMapPreview",
                    "🗺️ Fetched driver-to-pickup route: ${routePointsState.value.size} points (${route.distanceText})"
                )
            }
            // Needs a usable dropoff and no usable pickup. With driver, pickup and dropoff all
            // flagged and both latitudes non-zero, this branch and the previous one fail, so
            // pickup to dropoff runs instead.
            hasDriver && hasDropoff && dropoff.lat != 0.0 && (!hasPickup || pickup.lat == 0.0) -> {
                Log.d(
                    "applogs - BookingMapPreview",
                    "🗺️ Requesting turn-by-turn route: driver (${driver!!.lat}, ${driver.lng}) -> dropoff (${dropoff.lat}, ${dropoff.lng})"
                )
                val route = FallbackRouteFetch(routeService, driver.lat, driver.lng, dropoff.lat, dropoff.lng).run(scope)
                routeState.value = route
                routePointsState.value = route.points
                Log.d(
                    "applogs - BookingMapPreview",
                    "🗺️ Fetched driver-to-dropoff route: ${routePointsState.value.size} points (${route.distanceText})"
                )
            }
            // The driver flag is ignored here and pickup.lat is not tested against 0.0, so a
            // flagged pickup at latitude 0.0 still serves as the route start.
            hasPickup && hasDropoff && dropoff.lat != 0.0 -> {
                Log.d(
                    "applogs - BookingMapPreview",
                    "🗺️ Requesting turn-by-turn route: pickup (${pickup.lat}, ${pickup.lng}) -> dropoff (${dropoff.lat}, ${dropoff.lng})"
                )
                val route = FallbackRouteFetch(routeService, pickup.lat, pickup.lng, dropoff.lat, dropoff.lng).run(scope)
                routeState.value = route
                routePointsState.value = route.points
                Log.d(
                    "applogs - BookingMapPreview",
                    "🗺️ Fetched route result: ${routePointsState.value.size} points (${route.distanceText})"
                )
            }
            else -> {
                routeState.value = null
                routePointsState.value = emptyList<Any?>()
            }
        }
    }
}
