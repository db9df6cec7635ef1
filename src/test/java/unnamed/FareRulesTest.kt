/*
 * Builds a BookingEditor over a seeded Firestore pricing document for private cars. Each test
 * edits the uiState flow directly and calls refreshEstimate to read the fare. The fare is GeoUtils
 * kilometres times ratePerKm, raised to minimumFare, and null without a dropoff. A return trip
 * adds returnTripPercent to that fare, then adds waitRatePerMinute for each minute past
 * freeWaitMinutes. The last test pins the service-area edge around GeoUtils.POINT_A.
 */
package unnamed

import com.beldania.laynfleet.core.model.GeoPoint
import com.beldania.laynfleet.core.model.LocationPoint
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The fare estimate from the seeded rate, the minimum fare, the return surcharge, and the service area. */
@RunWith(RobolectricTestRunner::class)
class FareRulesTest {
    private val pickup = LocationPoint("Centre", -26.57537, 27.68133)

    /**
     * Seeds the rate before building the editor, then idles the looper so whatever the editor
     * reads on construction arrives before any estimate.
     */
    private fun editor(): BookingEditor {
        FirebaseFirestore.resetForTests()
        val db = FirebaseFirestore.getInstance()
        runBlocking {
            db.collection("laynfleet").document("main").collection("pricing").document("private_car").set(mapOf(
                "ratePerKm" to 12.0, "minimumFare" to 30.0, "returnTripPercent" to 50.0, "waitRatePerMinute" to 2.0, "freeWaitMinutes" to 10L)).await()
        }
        val editor = BookingEditor(PricingTable(db), BookingRepository(db), "r1",
            DriverRepository(db, com.google.firebase.database.FirebaseDatabase.getInstance(), com.google.firebase.auth.FirebaseAuth.getInstance()), "", true)
        ShadowLooper.idleMainLooper()
        return editor
    }

    /**
     * Uses the same GeoUtils distance as the editor, so expected fares match its figure exactly.
     */
    private fun km(to: LocationPoint) = GeoUtils.distanceMeters(GeoPoint(pickup.lat, pickup.lng), GeoPoint(to.lat, to.lng)) / 1000.0

    @Test
    fun fareIsDistanceTimesTheSeededRateButNeverUnderTheMinimum() {
        val editor = editor()
        val far = LocationPoint("Far", -26.66537, 27.68133)
        editor.uiState.update { it.copy(pickup = pickup, dropoff = far) }
        editor.refreshEstimate()
        // About 10.0 km at 12.0 per km gives roughly 120.
        assertEquals(km(far) * 12.0, editor.uiState.value.upfrontPrice!!, 1e-9)
        assertEquals(10.0, editor.uiState.value.estimatedDistanceKm, 0.1)

        // -26.58 is about 0.5 km from the pickup, only about 6 at the rate, so the minimum of 30
        // applies.
        editor.uiState.update { it.copy(dropoff = LocationPoint("Near", -26.58, 27.68133)) }
        editor.refreshEstimate()
        assertEquals(30.0, editor.uiState.value.upfrontPrice!!, 0.0)

        // An empty LocationPoint leaves nothing to price, so the price becomes null.
        editor.uiState.update { it.copy(dropoff = LocationPoint()) }
        editor.refreshEstimate()
        assertNull(editor.uiState.value.upfrontPrice)
    }

    @Test
    fun aReturnTripAddsItsPercentAndTheWaitBeyondTheFreeMinutes() {
        val editor = editor()
        val far = LocationPoint("Far", -26.66537, 27.68133)
        // 25 minutes waited with 10 free leaves 15 at 2.0 a minute, a surcharge of 30.
        editor.uiState.update { it.copy(pickup = pickup, dropoff = far, isReturnTrip = true, returnWaitMinutes = 25) }
        editor.refreshEstimate()
        val oneWay = km(far) * 12.0
        assertEquals(30.0, editor.uiState.value.waitSurcharge, 0.0)
        // 50 percent on top makes 1.5 times the one-way fare, and the wait is added after that.
        assertEquals(oneWay * 1.5 + 30.0, editor.uiState.value.upfrontPrice!!, 1e-9)

        // 5 minutes is within the 10 free, so the wait adds nothing.
        editor.uiState.update { it.copy(returnWaitMinutes = 5) }
        editor.refreshEstimate()
        assertEquals(oneWay * 1.5, editor.uiState.value.upfrontPrice!!, 1e-9)
    }

    @Test
    fun theServiceAreaReachesExactlyTheRadiusFromTheCentre() {
        // One degree of latitude is 111,194.93 m on this sphere, so 175,933 m is about 1.58219 degrees.
        val degrees = 175_933.0 / (12_742_000 / 2.0 * Math.PI / 180.0)
        // Only latitude moves, along the meridian through the centre, so the distance is exactly
        // the latitude difference.
        val centre = GeoUtils.POINT_A
        // A point 1e-9 degrees inside the radius is in range; one 1e-5 degrees outside (about 1.1
        // m) is not.
        assertTrue(GeoUtils.isWithinRange(GeoPoint(centre.lat - degrees + 1e-9, centre.lng)))
        assertFalse(GeoUtils.isWithinRange(GeoPoint(centre.lat - degrees - 1e-5, centre.lng)))
        // The centre itself, at distance zero, is in range.
        assertTrue(GeoUtils.isWithinRange(centre))
    }
}
