package unnamed

import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.beldania.laynfleet.core.model.Booking
import com.beldania.laynfleet.core.model.LocationPoint
import com.beldania.laynfleet.core.model.VehicleType
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The helper files' screens and texts, composed through the real Compose with their strings. */
@RunWith(RobolectricTestRunner::class)
class HelperScreensTest {
    private val rule = createComposeRule()

    @get:Rule
    val chain: RuleChain = withComposeHost(rule)

    @Test
    fun blankMessageFallsBackAndRetries() {
        var retries = 0
        rule.setContent { RideUiHelpers.maintenanceScreen(" ", { retries++ }, null, currentComposer, 0) }
        rule.onNodeWithText("Under maintenance").assertIsDisplayed()
        rule.onNodeWithText("We're doing some maintenance. Please try again shortly.").assertIsDisplayed()
        rule.onNodeWithText("Try again").performClick()
        assertEquals(1, retries)
    }

    /** A decline reason loses its prefix and is matched whatever its case; an unknown one shows as it is, a blank one as "other". */
    @Test
    fun declineReasonsReadAsText() {
        val reasons = listOf("Driver declined: too_far", "no drivers available", "Flat tyre", "Other:")
        var texts = emptyList<String>()
        rule.setContent { texts = reasons.map { RideUiHelpers.declineReasonText(it, currentComposer) } }
        rule.waitForIdle()
        assertEquals(listOf("The pickup is too far away", "No drivers available", "Flat tyre", "Other reason"), texts)
    }

    /** Stars up to the rating are filled; a tap on a star rates with its number. */
    @Test
    fun starRatingShowsAndTakesTheRating() {
        var rated = 0
        rule.setContent { StarRating({ rated = it as Int }, 3, currentComposer, 0) }
        rule.onAllNodesWithText("\u2605").assertCountEquals(3)
        rule.onAllNodesWithText("\u2606")[0].performClick()
        assertEquals(4, rated)
    }

    /** The account deletion confirmation waits five seconds before it can be confirmed. */
    @Test
    fun confirmDialogWaitsBeforeConfirming() {
        var confirmed = 0
        rule.mainClock.autoAdvance = false
        rule.setContent { ConfirmDialog(false, { confirmed++ }, {}, currentComposer, 0) }
        rule.mainClock.advanceTimeBy(100)
        rule.onNodeWithText("Delete your account?").assertIsDisplayed()
        rule.onNodeWithText("Delete my account (wait 5 s)").assertIsNotEnabled()
        rule.mainClock.advanceTimeBy(5_000)
        rule.onNodeWithText("Delete my account").assertIsEnabled().performClick()
        assertEquals(1, confirmed)
    }

    /** An upcoming scheduled trip shows where from and to, its price (the upfront one first) and that it waits for the driver; a tap opens it. */
    @Test
    fun upcomingScheduledTripShowsAndOpens() {
        val booking = Booking(id = "b1", pickup = LocationPoint("Main Rd 1", 0.0, 0.0), dropoff = LocationPoint("Beach Rd 2", 0.0, 0.0),
            scheduledTime = 1_700_000_000_000, quotedPrice = 90.0, upfrontPrice = 120.0)
        var opened: Booking? = null
        rule.setContent { AppHelpers.upcomingScheduledList(listOf(booking), { opened = it }, null, currentComposer, 0) }
        for (text in listOf("Upcoming scheduled trips", "Beach Rd 2", "R 120.00", "Waiting for the driver to confirm.")) {
            rule.onNodeWithText(text).assertIsDisplayed()
        }
        rule.onNodeWithText("Main Rd 1").performClick()
        assertEquals(booking, opened)
    }

    /** The vehicle filter offers every type and all of them; a tap chooses one. */
    @Test
    fun vehicleTypeSelectorChooses() {
        var chosen: VehicleType? = VehicleType.BAKKIE
        rule.setContent { AppHelpers.vehicleTypeSelector(chosen, { chosen = it }, currentComposer, 0) }
        rule.onNodeWithText("Tuk-tuk").performClick()
        assertEquals(VehicleType.TUK_TUK, chosen)
        rule.onNodeWithText("All").performClick()
        assertEquals(null, chosen)
    }
}
