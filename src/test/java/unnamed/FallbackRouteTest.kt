/*
 * Checks the route preview when no road route is produced. RoutePreviewLoader stores a
 * RouteDetails with status NO_ROAD_ROUTE, whose distance is GeoUtils' great-circle distance and
 * whose time assumes 40 km/h, and it empties the drawn points. FallbackRouteFetch shows that a
 * very short trip still gets 60 seconds. The loader sets the route to null when given an empty
 * dropoff.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import com.beldania.laynfleet.core.model.GeoPoint
import com.beldania.laynfleet.core.model.LocationPoint
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** With no routing server to reach, the preview gets the app's straight-line estimate at 40 km/h. */
@RunWith(RobolectricTestRunner::class)
class FallbackRouteTest {
    private val service = RouteService(ApplicationProvider.getApplicationContext())

    @Test
    fun thePreviewShowsAStraightLineEstimateWithNoRoadGeometry() = runBlocking {
        val pickup = LocationPoint("A", -26.57537, 27.68133)
        // 0.09 degrees south of the pickup, about 10.0 km, and 10.0 km at 40 km/h is 0.25 h, or 15
        // minutes.
        val dropoff = LocationPoint("B", -26.66537, 27.68133)
        val route = mutableStateOf<RouteDetails?>(null)
        // Pre-filled so the test can see the loader empty the road geometry.
        val points = mutableStateOf<List<*>>(listOf("old"))
        RoutePreviewLoader(emptyList<Any>(), false, true, true, dropoff, null, pickup, service, route, points).invoke(this)
        val details = route.value!!
        val meters = GeoUtils.distanceMeters(GeoPoint(pickup.lat, pickup.lng), GeoPoint(dropoff.lat, dropoff.lng)).toLong()
        assertEquals("NO_ROAD_ROUTE", details.status)
        assertEquals(meters, details.distanceMeters)
        // Commas are replaced so the check holds under locales that write a decimal comma.
        assertEquals("10.0 km", details.distanceText.replace(',', '.'))
        assertEquals((meters / 1000.0 / 40.0 * 3600.0).toLong(), details.durationSeconds)
        assertEquals("15 mins", details.durationText)
        assertTrue(points.value.isEmpty())

        // 0.001 degrees of latitude is about 111 m, some 10 s at 40 km/h, yet the estimate comes
        // out as 60 s.
        val near = FallbackRouteFetch(service, pickup.lat, pickup.lng, pickup.lat + 0.001, pickup.lng).run(this)
        assertEquals(60L, near.durationSeconds)
        assertEquals("1 mins", near.durationText)

        // With the fourth argument false and an empty LocationPoint as dropoff, the earlier route
        // is replaced by null.
        RoutePreviewLoader(emptyList<Any>(), false, true, false, LocationPoint(), null, pickup, service, route, points).invoke(this)
        assertNull(route.value)
    }
}
