/*
 * Queries PlacesSearchService for a town name, takes the first suggestion and resolves it to a
 * point. It checks the start and end of the address and the coordinates to within 1e-4 degrees,
 * about 11 m.
 */
package unnamed

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Choosing a drop-off: the Places search finds it and resolves it to an address with coordinates. */
@RunWith(RobolectricTestRunner::class)
class PlacesSearchTest {
    @Test
    fun aDropOffSearchResolvesToItsNameAddressAndCoordinates() = runBlocking {
        val service = PlacesSearchService(ApplicationProvider.getApplicationContext())
        val results = service.searchPlaces("Vereeniging", false)
        assertTrue(results.isNotEmpty())
        val point = service.resolvePlaceCoordinates(results.first(), false)!!
        // Only the ends of the address are fixed, so the parts between them may vary.
        assertTrue(point.address.startsWith("Vereeniging, ") && point.address.endsWith("Gauteng, South Africa"))
        assertEquals(-26.6731, point.lat, 1e-4)
        assertEquals(27.9261, point.lng, 1e-4)
    }
}
