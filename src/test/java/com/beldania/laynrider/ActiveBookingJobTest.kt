/*
 * Drives RiderActivity under Robolectric against the rider's booking b1 and checks that the
 * booking screen follows each rewrite of that document. seedRider writes the rider, driver d1 and
 * the booking. Each test then opens the booking from home or through a notification-style intent,
 * changes status or fields, and waits for the screen to show the change. waitFor idles the main
 * looper and scrolls the lazy list on every poll, so updates delivered through listeners show up
 * before the next check. bookingField reads the stored document back to check what the screen's
 * buttons wrote.
 */
package com.beldania.laynrider

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.database.FirebaseDatabase
import com.beldania.laynrider.notifications.LaynRiderMessagingService
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The active booking from RiderActivity: home, or the tap on a booking notification, opens the rider's booking, which
 * follows each change written to it.
 */
@RunWith(RobolectricTestRunner::class)
class ActiveBookingJobTest {

    /**
     * The rule starts empty and attaches to the activity that each ActivityScenario launches.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * A getter, so each use looks up the instance current at that moment and does not keep one
     * captured when the class was built.
     */
    private val firestore get() = FirebaseFirestore.getInstance()
    /**
     * Seeds and assertions both use the document laynfleet/main/bookings/b1.
     */
    private val booking get() = firestore.collection("laynfleet").document("main").collection("bookings").document("b1")

    /** A signed-in rider with a complete profile, the approved driver d1 and the rider's booking b1 in [status]. */
    fun seedRider(status: String, extra: Map<String, Any?> = emptyMap()): String {
        val uid = seedSignedInRider()
        // None of these writes is awaited; the waits in each test give them time to land before
        // the screen is checked.
        firestore.collection("users").document("d1").set(mapOf("displayName" to "Thabo Driver", "phone" to "+27 82 555 0101"))
        firestore.collection("laynfleet").document("main").collection("drivers").document("d1").set(mapOf(
            "approvalStatus" to "APPROVED", "online" to true, "ratingAvg" to 4.5, "ratingCount" to 12,
            "vehicle" to mapOf("make" to "Toyota", "model" to "Corolla", "colour" to "white", "plate" to "ABC123")))
        // extra is added with +, so its keys replace the defaults; for example, passing "driverId"
        // to null seeds a booking with no driver.
        booking.set(mapOf("riderId" to uid, "status" to status, "driverId" to "d1", "currentDriverId" to "d1", "type" to "ASAP",
            "pickup" to mapOf("address" to "Main Road 1", "lat" to -26.57537, "lng" to 27.68133),
            "dropoff" to mapOf("address" to "Station Street 9", "lat" to -26.60, "lng" to 27.70),
            "quotedPrice" to 120.0, "createdAt" to System.currentTimeMillis()) + extra)
        return uid
    }

    /** Home lists the driver; choosing one with a booking open opens that booking. */
    fun openBookingFromHome() {
        // Matches by substring because the driver's name sits inside longer text on home.
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("Thabo Driver", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Thabo Driver", substring = true).performClick()
        waitFor("Your trip")
    }

    /** Waits for [text], scrolling the booking's list to it (the list composes only what is in view). */
    fun waitFor(text: String) = rule.waitUntil(5_000) {
        // Idling on every poll runs posted work, so listener updates reach compose between checks.
        shadowOf(Looper.getMainLooper()).idle()
        val list = rule.onAllNodes(hasScrollToNodeAction())
        // runCatching swallows the failure when the list has no matching item yet, so the poll
        // simply tries again.
        if (list.fetchSemanticsNodes().isNotEmpty()) runCatching { list.onFirst().performScrollToNode(hasText(text, substring = true)) }
        rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Waits as waitFor does, then also asserts that the first match is on screen and not just
     * present in the tree.
     */
    fun ComposeTestRule.shows(text: String) = waitFor(text).also { onNodeWithText(text, substring = true).assertIsDisplayed() }

    @Test
    fun eachChangeToTheBookingShowsWithTheDriverAndTheEtaFromTheDriversLocation() {
        seedRider("ACCEPTED")
        ActivityScenario.launch(RiderActivity::class.java).use {
            openBookingFromHome()
            waitFor("Trip confirmed")
            waitFor("Thabo Driver")
            // The escape is the middle dot between the vehicle description and the plate.
            rule.shows("Toyota Corolla, white \u00b7 ABC123")
            rule.shows("Main Road 1")

            // The driver sets off and the location moves: 10 km from the pickup at the fallback's 40 km/h is 15 minutes.
            booking.update("status", "EN_ROUTE")
            FirebaseDatabase.getInstance().getReference("driverLocations").child("d1")
                .setValue(mapOf("lat" to -26.66537, "lng" to 27.68133, "online" to true))
            waitFor("Your driver is on the way")
            waitFor("About 15 min away")
            FirebaseDatabase.getInstance().getReference("driverLocations").child("d1")
                .setValue(mapOf("lat" to -26.62037, "lng" to 27.68133, "online" to true))
            // The new point is 0.045 degrees of latitude from the pickup, about 5 km, which at 40
            // km/h is 7.5 minutes and shows as 8.
            waitFor("About 8 min away")

            booking.update("status", "ARRIVED")
            waitFor("Your driver has arrived")
            booking.update("status", "IN_TRIP")
            waitFor("On the way to your drop-off")
            booking.update("status", "COMPLETED")
            waitFor("Trip completed")
            // The code after "Declined: " in the cancel reason picks the explanation; here TOO_FAR
            // gives the far-pickup message.
            booking.update(mapOf("status" to "DRIVER_UNAVAILABLE", "cancelReason" to "Declined: TOO_FAR"))
            waitFor("The driver declined")
            rule.shows("The pickup is too far away")
        }
    }

    @Test
    fun theRiderRetriesWithTheSameDriverCancelsAndIsRefusedWhileADriverReviewsAnInstantRide() {
        // The driver fields are cleared, and the declined driver is kept in requestedDriverId,
        // which the retry button reuses.
        seedRider("DRIVER_UNAVAILABLE", mapOf("driverId" to null, "currentDriverId" to null, "requestedDriverId" to "d1",
            "cancelReason" to "Declined: VEHICLE_FULL"))
        ActivityScenario.launch<RiderActivity>(bookingNotificationTap()).use {
            waitFor("The vehicle is full")
            rule.onNodeWithText("Try the same driver again").performClick()
            waitFor("Finding a driver")
            // Retrying reopens the booking as PENDING for the same driver.
            assertEquals("PENDING", bookingField("status"))
            assertEquals("d1", bookingField("requestedDriverId"))
            rule.onNodeWithText("Cancel ride").performClick()
            waitFor("This ride was cancelled")
            rule.shows("Rider cancelled the request")
            assertEquals("CANCELLED", bookingField("status"))

            // A driver reviews an instant ride: the cancel button waits out the offer's countdown, then the cancel is not sent.
            booking.update(mapOf("status" to "PENDING", "currentDriverId" to "d1", "offerExpiresAt" to System.currentTimeMillis() + 3_000))
            waitFor("A driver is reviewing your ride")
            rule.shows("s left of 60 s")
            waitFor("Cancel ride")
            rule.onNodeWithText("Cancel ride").assertIsNotEnabled()
            // The expiry comes from wall-clock time, so real time has to pass; idleFor then
            // advances the looper by the same three seconds so the countdown's scheduled updates
            // run.
            Thread.sleep(3_000)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            waitFor("0 s left of 60 s")
            waitFor("Cancel ride")
            rule.onNodeWithText("Cancel ride").assertIsEnabled().performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The status is still PENDING, so the click on the now-enabled button did not cancel
            // the booking.
            assertEquals("PENDING", bookingField("status"))
        }
    }

    @Test
    fun closingTheNoDriverBannerLeavesTheBookingAsItWas() {
        seedRider("CANCELLED_NO_DRIVER", mapOf("driverId" to null, "currentDriverId" to null, "cancelReason" to "No drivers available"))
        ActivityScenario.launch<RiderActivity>(bookingNotificationTap()).use {
            waitFor("No drivers available")
            // The clickable node next to the banner text is what closes the banner.
            rule.onNode(hasClickAction() and hasAnySibling(hasText("No drivers available"))).performClick()
            waitFor("Book a ride")
            // Closing only dismisses the banner; the stored status stays as seeded.
            assertEquals("CANCELLED_NO_DRIVER", bookingField("status"))
        }
    }

    private fun bookingField(name: String): Any? {
        // Idles first so that writes queued from the screen run before the read.
        shadowOf(Looper.getMainLooper()).idle()
        return runBlocking { booking.get().await() }.get(name)
    }

    @Test
    fun aScheduledRideOffersTheDriversWhatsAppAndPhoneAndNoneWithoutANumber() {
        // The ride is scheduled one day ahead (86,400,000 ms).
        seedRider("SCHEDULED_CONFIRMED", mapOf("type" to "SCHEDULED", "scheduledTime" to System.currentTimeMillis() + 86_400_000))
        // The number is written without spaces; the WhatsApp address carries it without the
        // leading plus, while the dial intent keeps it.
        firestore.collection("users").document("d1").update("phone", "+27825550101")
        ActivityScenario.launch<RiderActivity>(bookingNotificationTap()).use { scenario ->
            waitFor("Scheduled trip confirmed")
            waitFor("WhatsApp")
            rule.onNodeWithText("WhatsApp").performClick()
            scenario.onActivity { assertEquals("https://wa.me/27825550101", shadowOf(it).nextStartedActivity.dataString) }
            rule.onNodeWithText("Call").performClick()
            scenario.onActivity {
                shadowOf(it).nextStartedActivity.let { call -> assertEquals(Intent.ACTION_DIAL to "tel:+27825550101", call.action to call.dataString) }
            }
        }
        // With an empty phone the screen offers no call action, which the count of "Call" nodes
        // checks.
        firestore.collection("users").document("d1").update("phone", "")
        ActivityScenario.launch<RiderActivity>(bookingNotificationTap()).use {
            waitFor("Scheduled trip confirmed")
            // Waiting for the drop-off address makes sure the booking has loaded before the nodes
            // are counted.
            waitFor("Station Street 9")
            assertEquals(0, rule.onAllNodes(hasText("Call")).fetchSemanticsNodes().size)
        }
    }

    /** RiderActivity as a tap on booking b1's status notification starts it. */
    private fun bookingNotificationTap() = Intent(ApplicationProvider.getApplicationContext(), RiderActivity::class.java)
        .putExtra("notif_type", "booking_status").putExtra("bookingId", "b1")

    @Test
    fun aCompletedTripIsRatedAndTheDriversAverageUpdated() {
        seedRider("COMPLETED")
        ActivityScenario.launch<RiderActivity>(bookingNotificationTap()).use {
            waitFor("Trip completed")
            waitFor("Submit rating")
            // Index 2 is the third star, so the rating is three stars.
            rule.onAllNodes(hasText("\u2605"))[2].performClick()
            rule.onNodeWithText("Add a comment (optional)").performTextInput("Smooth ride")
            rule.onNodeWithText("Submit rating").performClick()
            rule.waitUntil(5_000) {
                shadowOf(Looper.getMainLooper()).idle()
                // Polls until exactly one rating document exists, idling each time so the submit's
                // write can run.
                runBlocking { firestore.collection("laynfleet").document("main").collection("ratings").get().await() }.size() == 1
            }
            val rating = runBlocking { firestore.collection("laynfleet").document("main").collection("ratings").get().await() }.documents.single()
            // The ID must be "r_", then digits, "_", and six lowercase letters or digits.
            assertTrue(rating.id.matches(Regex("r_\\d+_[a-z0-9]{6}")))
            assertEquals(3L, rating.getLong("stars"))
            assertEquals(listOf("Smooth ride", "d1", "b1"), listOf("review", "targetUid", "tripId").map { rating.getString(it) })
            // The driver's totals update apart from the rating write, so they get their own wait.
            rule.waitUntil(5_000) {
                shadowOf(Looper.getMainLooper()).idle()
                runBlocking { firestore.collection("laynfleet").document("main").collection("drivers").document("d1").get().await() }
                    .getLong("ratingCount") == 1L
            }
            val driver = runBlocking { firestore.collection("laynfleet").document("main").collection("drivers").document("d1").get().await() }
            // The seeded 12 ratings at 4.5 are expected to give way to a count of 1 and an average
            // of 3.0, the single stored rating.
            assertEquals(3.0, driver.getDouble("ratingAvg")!!, 0.0)
        }
    }

    @Test
    fun aBookingNotificationIsPostedAndItsTapOpensTheBooking() {
        seedRider("EN_ROUTE")
        val service = Robolectric.setupService(LaynRiderMessagingService::class.java)
        val manager = shadowOf(service.getSystemService(NotificationManager::class.java))
        // Builds the same message each time; only its type changes between the two deliveries
        // below.
        fun message(type: String) = RemoteMessage.Builder("x").addData("type", type).addData("driverUid", "d1")
            .addData("bookingId", "b1").addData("status", "EN_ROUTE").addData("title", "Driver on the way")
            .addData("body", "Thabo is coming to Main Road 1").build()
        // A type other than booking_status posts no notification.
        service.onMessageReceived(message("promo"))
        assertEquals(0, manager.allNotifications.size)
        service.onMessageReceived(message("booking_status"))
        val posted = manager.allNotifications.single()
        assertEquals("Driver on the way", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Thabo is coming to Main Road 1", posted.extras.getString(Notification.EXTRA_TEXT))
        // savedIntent is the intent wrapped in the notification's PendingIntent, so launching with
        // it stands for tapping the notification.
        ActivityScenario.launch<RiderActivity>(shadowOf(posted.contentIntent).savedIntent).use {
            waitFor("Your trip")
            waitFor("Your driver is on the way")
        }
    }
}
