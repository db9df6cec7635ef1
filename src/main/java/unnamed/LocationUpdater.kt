/*
 * Requests one location fix from the system LocationManager and suspends the caller until the fix
 * arrives. One LocationCallbackListener is registered with both the network and GPS providers, and
 * it resumes the caller with the first fix that is recent enough. RemoveUpdatesHandler unregisters
 * that listener if the request is cancelled. When neither provider can be registered, the caller
 * gets null at once. startLocationFlow passes its scope and rate straight to a LocationFlowSource.
 */
package unnamed

import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import android.util.Log
import kotlin.coroutines.resume
import kotlin.time.Duration
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun CoroutineScope.startLocationFlow(locationProvider: LocationFlowSource, updateRate: Duration) {
    locationProvider.flow(this, updateRate)
}

suspend fun CoroutineScope.requestProviderUpdates(locationManager: LocationManager, sinceNanos: Long): Location? = suspendCancellableCoroutine { continuation ->
    val listener = LocationCallbackListener(sinceNanos, continuation, locationManager)

    // The cancellation handler is attached before any provider request, so a cancel at any later
    // point still removes the listener.
    continuation.invokeOnCancellation(RemoveUpdatesHandler(0, locationManager, listener))

    val hasNetworkProvider = try {
        // A provider whose status check throws is treated as disabled and is skipped.
        locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    } catch (ignored: Throwable) {
        false
    }

    val hasGpsProvider = try {
        locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    } catch (ignored: Throwable) {
        false
    }

    var registered = false

    if (hasNetworkProvider) {
        try {
            // Zero minimum time and distance ask for every update, and callbacks run on the main
            // looper. Because both providers share one listener, whichever first delivers a recent
            // fix wins.
            locationManager.requestLocationUpdates(
                LocationManager.NETWORK_PROVIDER,
                0L,
                0.0f,
                listener,
                Looper.getMainLooper()
            )
            // This is set only after the request succeeds, and one provider is enough.
            registered = true
            Log.d("applogs - AppLocationProvider", "🧭 [HMS/SYSTEM] Subscribed to NETWORK_PROVIDER for instant location fix")
        } catch (e: Exception) {
            Log.w("applogs - AppLocationProvider", "Failed to register NETWORK_PROVIDER updates: ${e.message}")
        }
    }

    if (hasGpsProvider) {
        try {
            locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                0L,
                0.0f,
                listener,
                Looper.getMainLooper()
            )
            registered = true
            Log.d("applogs - AppLocationProvider", "🧭 [HMS/SYSTEM] Subscribed to GPS_PROVIDER for high-accuracy location fix")
        } catch (e: Exception) {
            Log.w("applogs - AppLocationProvider", "Failed to register GPS_PROVIDER updates: ${e.message}")
        }
    }

    // No provider could be registered: finish right away without a location
    if (!registered) {
        // The isActive check avoids resuming a continuation that was already cancelled.
        if (continuation.isActive) {
            continuation.resume(null)
        }
    }
}

/** What startLocationFlow runs: a source of location updates at a rate. */
fun interface LocationFlowSource {
    suspend fun flow(scope: CoroutineScope, updateRate: Duration)
}

/** Takes the first fix no older than [sinceNanos] (elapsed realtime), stops the updates and resumes with it. */
class LocationCallbackListener(
    private val sinceNanos: Long,
    private val continuation: CancellableContinuation<Location?>,
    private val locationManager: LocationManager,
) : LocationListener {
    override fun onLocationChanged(location: Location) {
        // Stale fixes are ignored: with sinceNanos 5000, a fix stamped 4000 is skipped and one
        // stamped 6000 is taken. The isActive check also stops a second provider's fix from
        // resuming twice.
        if (location.elapsedRealtimeNanos < sinceNanos || !continuation.isActive) return
        // Removing this listener stops its updates from both providers at once.
        locationManager.removeUpdates(this)
        continuation.resume(location)
    }
}

/** Stops the listener's updates when the request is cancelled. */
class RemoveUpdatesHandler(
    private val kind: Int,
    private val locationManager: LocationManager,
    private val listener: LocationListener,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) = locationManager.removeUpdates(listener)
}
