/*
 * Fetches a road route between two fixed coordinates, choosing the provider order by which mobile
 * services the device has, and falls back to a straight-line estimate. Google Play services are
 * probed first, and Huawei services are probed only when that probe fails or throws. The preferred
 * provider's fetch runs first, and the other runs only when the first returns null. A result is
 * returned as is only when it has route points; otherwise the estimate is built.
 */
package unnamed

import android.util.Log
import com.beldania.laynfleet.core.model.GeoPoint
import com.google.android.gms.common.GoogleApiAvailability
import com.huawei.hms.api.HuaweiApiAvailability
import kotlinx.coroutines.CoroutineScope
import java.util.Locale

class FallbackRouteFetch(
    private val provider: RouteService,
    private val originLat: Double,
    private val originLng: Double,
    private val destLat: Double,
    private val destLng: Double
) {

    suspend fun run(scopeInput: CoroutineScope): RouteDetails {
        val context = provider.context
        // HMS is preferred only when Google Play services are not available.
        var hasGms = false
        var isHms = false
        // A thrown probe counts as no Google services, and 0 is the success code.
        try { if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE) == 0) hasGms = true } catch (_: Throwable) {}
        if (!hasGms) {
            try { if (HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) == com.huawei.hms.api.ConnectionResult.SUCCESS) isHms = true } catch (_: Throwable) {}
        }

        val appPackage = context.packageName
        Log.d("applogs - RouteService", "🗺️ [DIRECTIONS START] fetchRoute: origin=($originLat, $originLng) -> dest=($destLat, $destLng), isHmsOnly=$isHms, pkg=$appPackage")

        // A non-null result with empty points does not trigger the second provider; it falls
        // through to the estimate.
        var result = if (isHms) {
            provider.fetchHuaweiRoute(originLat, originLng, destLat, destLng)
                ?: provider.fetchGoogleRoute(originLat, originLng, destLat, destLng)
        } else {
            provider.fetchGoogleRoute(originLat, originLng, destLat, destLng)
                ?: provider.fetchHuaweiRoute(originLat, originLng, destLat, destLng)
        }

        if (result != null && result.points.isNotEmpty()) return result

        // No road route: estimate from the straight-line distance at an assumed driving speed.
        val originGp = GeoPoint(originLat, originLng)
        val destGp = GeoPoint(destLat, destLng)
        // Truncated to whole meters, so 1234.9 m becomes 1234.
        val distanceMeters = GeoUtils.distanceMeters(originGp, destGp).toLong()
        val distanceKm = distanceMeters / 1000.0
        // Uses the default locale, so the decimal separator may be a comma.
        val estimatedText = String.format(Locale.getDefault(), "%.1f km", distanceKm)

        val drivingSpeed = 40.0
        // At 40 km/h, 10 km gives 900 s and 15 mins; 100 m gives 9 s, which is raised to the 60 s
        // floor, so 1 min.
        val durationSeconds = (distanceKm / drivingSpeed * 3600.0).toLong().coerceAtLeast(60)
        val durationMins = (durationSeconds / 60).coerceAtLeast(1)
        val durationText = "$durationMins mins"

        Log.w("applogs - RouteService", "⚠️ [DIRECTIONS WARN] No turn-by-turn road geometry returned by GMS/HMS. Polyline remains unrendered.")

        // Callers can tell this estimate apart by its status and empty points; it has no steps.
        return RouteDetails(
            points = emptyList(),
            distanceMeters = distanceMeters,
            distanceText = estimatedText,
            durationSeconds = durationSeconds,
            durationText = durationText,
            stepsCount = 0,
            status = "NO_ROAD_ROUTE"
        )
    }

}
