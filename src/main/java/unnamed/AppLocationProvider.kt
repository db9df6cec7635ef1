/*
 * Obtains one current device location from a suspending call, returning null whenever none can be
 * had. It first requires fine or coarse location permission, a LocationManager service, and the
 * gps or network provider enabled. When Google Play services reports available, it asks the fused
 * client for a fresh fix bounded by timeoutMillis. A null, timed-out or failed attempt continues
 * to the system LocationManager path, which has its own timeoutMillis bound. CancellationException
 * is rethrown rather than treated as a reason to fall back.
 */
package unnamed

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.util.Log
import androidx.core.content.ContextCompat
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.CancellationTokenSource
import java.util.concurrent.CancellationException
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class AppLocationProvider {

    suspend fun locate(context: Context, timeoutMillis: Long): Location? {

        val appContext = context
        val fineLocationGranted = ContextCompat.checkSelfPermission(
            appContext,
            "android.permission.ACCESS_FINE_LOCATION"
        ) == 0
        val coarseLocationGranted = ContextCompat.checkSelfPermission(
            appContext,
            "android.permission.ACCESS_COARSE_LOCATION"
        ) == 0
        // Either permission is enough; with neither, no lookup is attempted and null is returned.
        val anyPermissionGranted = fineLocationGranted || coarseLocationGranted
        if (!anyPermissionGranted) {
            Log.w(
                "examplelogs - AppLocationProvider",
                "Location permission not granted; cannot get location."
            )
            return null
        }
        val systemLocationManager = appContext.getSystemService("location") as? LocationManager
        val managerAvailable = systemLocationManager != null
        if (!managerAvailable) {
            Log.w("examplelogs - AppLocationProvider", "Location services disabled on device.")
            return null
        }
        // runCatching treats a provider query that throws as a disabled provider rather than
        // failing the whole call.
        val gpsEnabled = runCatching { systemLocationManager!!.isProviderEnabled("gps") }
            .getOrDefault(false)
        val networkEnabled = runCatching { systemLocationManager!!.isProviderEnabled("network") }
            .getOrDefault(false)
        val anyProviderEnabled = gpsEnabled || networkEnabled

        if (!anyProviderEnabled) {
            Log.w("examplelogs - AppLocationProvider", "Location services disabled on device.")
            return null
        }
        // Only a zero result counts as available, and an exception during the check also counts as
        // unavailable, sending control straight to the LocationManager path.
        val playServicesAvailable =
            runCatching { GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(appContext, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE) == 0 }.getOrDefault(false)

        if (playServicesAvailable) {
            try {
                val fusedClient = LocationServices.getFusedLocationProviderClient(appContext)
                val cancellationTokenSource = CancellationTokenSource()
                // A max update age of 0 refuses cached fixes, and the request's own duration
                // equals the coroutine timeout applied below.
                val request = CurrentLocationRequest.Builder()
                    .setPriority(100)
                    .setMaxUpdateAgeMillis(0L)
                    .setDurationMillis(timeoutMillis)
                    .build()
                try {
                    val timeoutDuration = timeoutMillis.toDuration(DurationUnit.MILLISECONDS)
                    // withTimeoutOrNull turns a timeout into null, and the task may also yield a
                    // null fix; both fall through to the LocationManager path, so the total wait
                    // can reach about two timeouts, e.g. 5000 ms here and then up to 5000 ms more.
                    val gmsLocation =
                        withTimeoutOrNull(timeoutDuration) {
                            fusedClient.getCurrentLocation(request, cancellationTokenSource.token).await()
                        }
                    if (gmsLocation != null) {
                        Log.d(
                            "examplelogs - AppLocationProvider",
                            "📍 [GMS LOCATION FIX] lat=${gmsLocation.latitude}, lng=${gmsLocation.longitude}, acc=${gmsLocation.accuracy}m"
                        )
                        return gmsLocation
                    }
                } finally {
                    // Cancelling the token in finally abandons the pending Play services request
                    // whether the fix arrived, timed out or threw.
                    cancellationTokenSource.cancel()
                }
            } catch (throwable: CancellationException) {
                // Caught before the general handler so coroutine cancellation propagates instead
                // of being turned into a fallback.
                throw throwable
            } catch (fallbackException: Exception) {
                val fallbackReason = fallbackException.message
                Log.w(
                    "examplelogs - AppLocationProvider",
                    "GMS location lookup failed ($fallbackReason), falling back to system LocationManager."
                )
            }
        }
        val locationManager = appContext.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        if (locationManager == null) {
            Log.w("examplelogs - AppLocationProvider", "LocationManager system service unavailable.")
            return null
        }
        // The start time is read on the elapsed-realtime clock just before waiting and handed to
        // requestProviderUpdates.
        val sinceTime = SystemClock.elapsedRealtimeNanos()
        val timeoutDuration2 = timeoutMillis.toDuration(DurationUnit.MILLISECONDS)
        val fallbackResult =
            withTimeoutOrNull(timeoutDuration2) { requestProviderUpdates(locationManager, sinceTime) }
        if (fallbackResult != null) {
            Log.d(
                "examplelogs - AppLocationProvider",
                "📍 [SYSTEM LOCATION FIX] lat=${fallbackResult.latitude}, lng=${fallbackResult.longitude}, acc=${fallbackResult.accuracy}m"
            )
            return fallbackResult
        }
        // Reached when the fallback times out or yields null.
        Log.w(
            "examplelogs - AppLocationProvider",
            "❌ [LOCATION FIX FAILED] Unable to obtain location from any provider."
        )
        return null
    }
}
