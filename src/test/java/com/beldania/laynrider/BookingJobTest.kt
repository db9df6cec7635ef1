package com.beldania.laynrider

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowGeocoder
import org.robolectric.shadows.ShadowLooper

/**
 * Booking from home (a quick ride), on the Places stand-in and the seeded private-car rate: the route and fare before
 * booking, and the booking itself.
 */
@RunWith(RobolectricTestRunner::class)
class BookingJobTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    private val main get() = FirebaseFirestore.getInstance().collection("laynfleet").document("main")

    private fun waitFor(text: String) =
        rule.waitUntil(5_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    /** Types [query] into the search [field] and picks the result whose second line is [result]. */
    private fun choose(query: String, field: String, result: String) {
        rule.onNodeWithText(field).performTextInput(query)
        // The result's own line, not the pickup's address that holds it as a part.
        rule.waitUntil(5_000) { rule.onAllNodes(hasText(result)).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText(result).performScrollTo().performClick()
        ShadowLooper.idleMainLooper()
    }

    /** A signed-in rider with a complete profile, the seeded rate; returns the rider's uid. */
    private fun seed(): String {
        // Robolectric's geocoder answers no bounded name lookup (the pickup search's) but after its minute-long
        // timeout: the run is that of a device without a geocoder, so the pickup search is the Places search alone.
        ShadowGeocoder.setIsPresent(false)
        val uid = seedSignedInRider()
        main.collection("pricing").document("private_car").set(mapOf("ratePerKm" to 12.0, "minimumFare" to 200.0,
            "returnTripPercent" to 50.0, "waitRatePerMinute" to 2.0, "freeWaitMinutes" to 10L))
        return uid
    }

    /** From home to the trip-type question, Sebokeng to Vereeniging (13.6 km apart). */
    private fun chooseTheTrip() {
        waitFor("Book a ride")
        rule.onNodeWithText("Book a ride").performClick()
        waitFor("Where should we pick you up?")
        choose("Sebokeng", "Search for a pickup", "Emfuleni, Gauteng, South Africa")
        waitFor("Where to?")
        choose("Vereeniging", "Search for a drop-off", "Gauteng, South Africa")
        waitFor("One way or return?")
    }

    @Test
    fun theBookingScreenShowsTheRouteAndAFareFromTheSeededRate() {
        seed()
        ActivityScenario.launch(RiderActivity::class.java).use {
            chooseTheTrip()
            // No routing server: the straight-line estimate at 40 km/h.
            waitFor("13.6 km · about 20 mins")
            rule.onNodeWithText("One way").performScrollTo().performClick()
            // 13.6 km at R 12 is under the R 200 minimum.
            waitFor("Estimated fare: R 200.00")
            rule.onNodeWithText("Back").performClick()
            rule.onNodeWithText("Return trip").performScrollTo().performClick()
            rule.onNodeWithText("20 min").performScrollTo().performClick()
            rule.onNodeWithText("Continue").performScrollTo().performClick()
            // A return adds 50 % and the 10 minutes' wait beyond the free 10 at R 2.
            waitFor("Estimated fare: R 320.00")
        }
    }

    @Test
    fun aRiderBooksAScheduledTripFromHomeAndItsBookingOpens() {
        val uid = seed()
        ActivityScenario.launch(RiderActivity::class.java).use {
            chooseTheTrip()
            rule.onNodeWithText("One way").performScrollTo().performClick()

            rule.onNode(isSelectable() and hasAnySibling(hasText("Schedule for later"))).performScrollTo().performClick()
            rule.onNodeWithText("Pick a date").performScrollTo().performClick()
            (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            rule.onNodeWithText("Pick a time").performScrollTo().performClick()
            (ShadowDialog.getLatestDialog() as TimePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            rule.onNodeWithText("Note for the driver").performTextInput("Gate 2")
            rule.onNodeWithText("Request ride").performScrollTo().performClick()

            rule.waitUntil(5_000) {
                ShadowLooper.idleMainLooper()
                rule.onAllNodes(hasText("Request ride")).fetchSemanticsNodes().isEmpty()
            }
            val doc = main.collection("bookings").get().result.documents.single()
            assertTrue(doc.id.startsWith("b_"))
            assertEquals(uid, doc.getString("riderId"))
            assertEquals("PENDING", doc.getString("status"))
            assertEquals("SCHEDULED", doc.getString("type"))
            assertNotNull(doc.getLong("scheduledTime"))
            assertEquals(false, doc.getBoolean("isReturnTrip"))
            assertEquals(200.0, doc.getDouble("upfrontPrice")!!, 1e-9)
            assertEquals("Gate 2", doc.getString("note"))
            assertEquals("Sebokeng, Sebokeng, Emfuleni, Gauteng, South Africa", (doc.get("pickup") as Map<*, *>)["address"])
            assertEquals("Vereeniging, Vereeniging, Gauteng, South Africa", (doc.get("dropoff") as Map<*, *>)["address"])
            assertEquals("Quick Ride auto-dispatch", ((doc.get("events") as List<*>).single() as Map<*, *>)["detail"])
            // The booking route gave way to activeBooking/{id}, not to home.
            assertTrue(rule.onAllNodes(hasText("Book a ride")).fetchSemanticsNodes().isEmpty())
        }
    }
}
