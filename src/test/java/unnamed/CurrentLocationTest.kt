/*
 * Checks that AppLocationProvider.locate returns null without the fine-location permission. Once
 * the permission is granted and the GPS provider is enabled, it waits for a system fix and ignores
 * one stamped a second in the past. The coroutine runs on Unconfined and suspends while the test
 * feeds fixes. Each simulated fix is delivered by idling the main looper, which is why every step
 * is followed by an idle.
 */
package unnamed

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The current location comes from the system LocationManager when the fused provider is unavailable; only a fresh fix counts. */
@RunWith(RobolectricTestRunner::class)
class CurrentLocationTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * Only elapsedRealtimeNanos sets how fresh a fix is, since time is always the wall clock now.
     */
    private fun fix(lat: Double, nanos: Long) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat; longitude = 27.68; accuracy = 5f; time = System.currentTimeMillis(); elapsedRealtimeNanos = nanos
    }

    @Test
    fun theFirstFreshSystemFixIsTheLocationAndNoPermissionGivesNone() {
        // The permission is not granted yet, so locate gives null.
        assertNull(runBlocking { AppLocationProvider().locate(app, 1_000) })
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        var result: Location? = null
        // Unconfined runs locate on this thread up to its first suspension, leaving the job
        // waiting for a fix while the test goes on.
        val job = CoroutineScope(Dispatchers.Unconfined).launch { result = AppLocationProvider().locate(app, 10_000) }
        ShadowLooper.idleMainLooper()
        // Stamped one second before now, so this fix is not fresh and result stays null.
        shadowOf(manager).simulateLocation(fix(-1.0, SystemClock.elapsedRealtimeNanos() - 1_000_000_000L))
        ShadowLooper.idleMainLooper()
        assertNull(result)
        // Stamped 1 ns after now, so this fix is taken and the job can complete.
        shadowOf(manager).simulateLocation(fix(-26.57, SystemClock.elapsedRealtimeNanos() + 1))
        ShadowLooper.idleMainLooper()
        // join returns once locate has resumed and stored its result.
        runBlocking { job.join() }
        assertEquals(-26.57, result!!.latitude, 0.0)
    }
}
