/*
 * Runs BookingScreenLambda2 against a bare NavHostController that holds the four routes the action
 * can reach. It reports where the action lands as the route pattern followed by each argument that
 * was filled. The test fixes the precedence: an incomplete profile beats an open booking, and an
 * open booking beats a new one, whose driver id and quick flag pass through as arguments.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import com.beldania.laynfleet.core.model.Booking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home screen's start action (BookingScreenLambda2 case 13): profile first, then the open booking, then a new booking. */
@RunWith(RobolectricTestRunner::class)
class StartRouteTest {

    private fun start(profileIncomplete: Boolean, open: Booking?, driverUid: String?, quick: Boolean): String? {
        val nav = NavHostController(ApplicationProvider.getApplicationContext())
        // The composable destinations need a ComposeNavigator registered, or building the graph
        // fails.
        nav.navigatorProvider.addNavigator(ComposeNavigator())
        nav.graph = nav.createGraph(startDestination = "home") {
            for (route in listOf("home", "myProfile", "activeBooking/{bookingId}", "booking?driverUid={driverUid}&isQuick={isQuick}")) {
                composable(route) {}
            }
        }
        BookingScreenLambda2(nav, open, mutableStateOf(profileIncomplete)).invoke(driverUid, quick)
        val entry = nav.currentBackStackEntry!!
        // Route arguments without a declared type are strings, so getString reads them. Keys the
        // destination did not get give null and are dropped, leaving just bookingId=b_1 for the
        // open booking.
        val args = listOf("bookingId", "driverUid", "isQuick").mapNotNull { k -> entry.arguments?.getString(k)?.let { "$k=$it" } }
        return (listOf(entry.destination.route) + args).joinToString(" ")
    }

    @Test
    fun startGoesToTheProfileThenTheOpenBookingThenANewBooking() {
        val open = Booking(id = "b_1")
        assertEquals("myProfile", start(true, open, "d1", false))
        assertEquals("activeBooking/{bookingId} bookingId=b_1", start(false, open, "d1", false))
        assertEquals("booking?driverUid={driverUid}&isQuick={isQuick} driverUid=d1 isQuick=true", start(false, null, "d1", true))
    }
}
