/*
 * Walks a signed-in rider from home into the trip history and into a driver's profile, with
 * bookings and ratings written straight into Firestore under laynfleet/main. signInRider seeds the
 * rider plus two driver user documents whose display names the screens look up. open launches the
 * activity, waits for home's More entry and navigates before running the test body inside the
 * scenario. booking writes one fixed booking shape, and texts flattens the unmerged semantics tree
 * in tree order, so tests can assert the order in which labels appear.
 */
package com.beldania.laynrider

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** The history routes from RiderActivity: a signed-in rider on home, then the route the nav graph registers. */
@RunWith(RobolectricTestRunner::class)
class HistoryJobTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    private val firestore get() = FirebaseFirestore.getInstance()
    /**
     * Every booking and rating these tests write sits under this one fleet document, and the
     * screens below are checked to show exactly what is written here.
     */
    private val bookings get() = firestore.collection("laynfleet").document("main").collection("bookings")

    /** Signs in a rider with a complete profile and this device's entry; users/d1 and users/d2 are drivers. */
    private fun signInRider(): String {
        val uid = seedSignedInRider()
        // Only displayName is set: the history and the profile show these names for driverId d1
        // and d2.
        firestore.collection("users").document("d1").set(mapOf("displayName" to "Thabo Driver"))
        firestore.collection("users").document("d2").set(mapOf("displayName" to "Lerato Driver"))
        return uid
    }

    /** Launches RiderActivity, waits for home, then goes to [route]: the trip history through More, a driver's profile through the driver's card. */
    private fun open(route: String, block: () -> Unit) {
        ActivityScenario.launch(RiderActivity::class.java).use {
            rule.waitUntil(5_000) { rule.onAllNodes(hasText("More")).fetchSemanticsNodes().isNotEmpty() }
            // Any route other than tripHistory goes to a driver's profile through the card on
            // home; the route string is only compared here, never used as a path.
            if (route == "tripHistory") {
                rule.onNodeWithText("More").performClick()
                rule.onNodeWithText("Trip history").performClick()
            } else {
                // Home's list may not hold the Profile entry when it first draws, so the scroll is
                // retried until it succeeds; runCatching turns each failed lookup into false
                // instead of ending the test.
                rule.waitUntil(5_000) { runCatching { rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Profile")) }.isSuccess }
                rule.onNodeWithText("Profile").performClick()
            }
            block()
        }
    }

    /**
     * Writes only the fields the history reads. The drop-off is always Main Square and the vehicle
     * a private car, updatedAt orders the list, and set replaces any document with the same id.
     */
    private fun booking(id: String, status: String, driver: String, pickup: String, price: Double, updatedAt: Long, riderId: String) =
        bookings.document(id).set(mapOf("id" to id, "riderId" to riderId, "driverId" to driver, "status" to status,
            "pickup" to mapOf("address" to pickup), "dropoff" to mapOf("address" to "Main Square"),
            "quotedPrice" to price, "updatedAt" to updatedAt, "vehicleType" to "PRIVATE_CAR"))

    /**
     * Matches text inside longer labels too, such as an address that is part of a card's line.
     */
    private fun waitForText(text: String) =
        rule.waitUntil(5_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theHistoryListsTheFinishedTripsNewestFirstAndOffersRatingTheUnratedOne() {
        val uid = signInRider()
        open("tripHistory") {
            // The empty state shows first, so the list has to pick up the bookings written below
            // after it has already loaded.
            waitForText("No finished trips yet.")
            booking("b1", "COMPLETED", "d1", "First Avenue", 120.0, 2_000L, uid)
            booking("b2", "CANCELLED", "d2", "Second Road", 80.0, 3_000L, uid)
            booking("b3", "COMPLETED", "d2", "Third Lane", 95.0, 1_000L, uid)
            // b4 is still in a trip and b5 belongs to another rider; both must stay off the list,
            // as the assertions below check.
            booking("b4", "IN_TRIP", "d1", "Open Street", 60.0, 4_000L, uid)
            booking("b5", "COMPLETED", "d1", "Other Rider Street", 50.0, 5_000L, "someone-else")
            // A rating by this rider whose tripId is b3 marks b3 as already rated.
            firestore.collection("laynfleet").document("main").collection("ratings").document("r1")
                .set(mapOf("tripId" to "b3", "byUid" to uid, "stars" to 5))
            // Runs the pending main-looper work so the callbacks from the writes above are
            // delivered before the waits.
            shadowOf(Looper.getMainLooper()).idle()
            waitForText("Third Lane")
            rule.onNodeWithText("Cancelled").assertExists()
            // By updatedAt, b2 (3000) must come before b1 (2000), which comes before b3 (1000);
            // each card's top is read in root coordinates after scrolling it into view.
            val tops = listOf("Second Road", "First Avenue", "Third Lane").map {
                rule.onNodeWithText(it, substring = true).performScrollTo().getBoundsInRoot().top
            }
            assertTrue("newest first: $tops", tops[0] < tops[1] && tops[1] < tops[2])
            rule.onNodeWithText("Lerato Driver").assertExists()
            rule.onNodeWithText("R 120").performScrollTo().assertIsDisplayed()
            assertTrue(rule.onAllNodes(hasText("Open Street", substring = true)).fetchSemanticsNodes().isEmpty())
            assertTrue(rule.onAllNodes(hasText("Other Rider Street", substring = true)).fetchSemanticsNodes().isEmpty())
            // b1 (completed, unrated) offers rating, b3 shows as rated, the cancelled b2 neither.
            rule.onNodeWithText("Rate trip").assertExists()
            rule.onNodeWithText("Rated").assertExists()
            // Only b1 is both completed and unrated, so exactly one Rate trip may appear.
            assertTrue(rule.onAllNodes(hasText("Rate trip")).fetchSemanticsNodes().size == 1)
        }
    }

    @Test
    fun aFinishedTripOpenedFromTheHistoryShowsItsPlacesPriceAndEventsInOrder() {
        val uid = signInRider()
        // Written before launch, unlike the first test, so the booking is already there when the
        // history first loads.
        booking("b1", "COMPLETED", "d1", "First Avenue", 120.0, 2_000L, uid)
        // Four events with timestamps 1000 to 1003, in the order the detail screen must list them.
        bookings.document("b1").update("events", listOf("DISPATCHED", "EN_ROUTE", "IN_TRIP", "COMPLETED")
            .mapIndexed { i, e -> mapOf("event" to e, "actorUid" to "d1", "detail" to "", "timestamp" to 1_000L + i) })
        open("tripHistory") {
            waitForText("First Avenue")
            rule.onNodeWithText("First Avenue", substring = true).performClick()
            waitForText("Trip details")
            rule.onNodeWithText("Main Square").assertExists()
            rule.onNodeWithText("R 120.00").assertExists()
            // texts walks the tree depth-first, so filtering keeps the on-screen order; the four
            // labels expected are those of the four event codes written above, in the same order.
            val shown = texts(rule.onRoot(useUnmergedTree = true).fetchSemanticsNode())
            val events = listOf("Request sent to driver", "Driver on the way", "Trip started", "Trip completed")
            assertEquals(events, shown.filter { it in events })
        }
    }

    @Test
    fun aCompletedTripIsRatedOnceFromItsDetailNotWithZeroStarsAndBookedAgainWithItsPlaces() {
        val uid = signInRider()
        booking("b1", "COMPLETED", "d1", "First Avenue", 120.0, 2_000L, uid)
        // Both places get coordinates as well as addresses, which Book again carries into the new
        // booking.
        bookings.document("b1").update(mapOf("pickup" to mapOf("address" to "First Avenue", "lat" to -26.57, "lng" to 27.68),
            "dropoff" to mapOf("address" to "Main Square", "lat" to -26.46, "lng" to 27.77)))
        val ratings = firestore.collection("laynfleet").document("main").collection("ratings")
        open("tripHistory") {
            waitForText("First Avenue")
            rule.onNodeWithText("First Avenue", substring = true).performClick()
            waitForText("Trip details")
            // Zero stars is refused: nothing is written.
            rule.onNodeWithText("Rate trip").performScrollTo().performClick()
            // Idling first lets any write the tap queued land before the check that nothing was
            // stored.
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(ratings.get().result.isEmpty)
            // Index 3 is the fourth node bearing that character, and it yields the stars value of
            // 4 asserted below.
            rule.onAllNodes(hasText("\u2606"))[3].performScrollTo().performClick()
            rule.onNode(hasSetTextAction()).performTextInput("Smooth ride")
            rule.onNodeWithText("Rate trip").performScrollTo().performClick()
            // The main looper is idled on every poll so the rating write's callbacks run while the
            // test waits.
            rule.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); !ratings.get().result.isEmpty }
            // Sent once: the section turns to Rated, and the rated trip reopened offers no rating either.
            waitForText("Rated")
            rule.onNodeWithText("Rate trip").assertDoesNotExist()
            rule.onNodeWithText("Back").performClick()
            rule.onNodeWithText("First Avenue", substring = true).performClick()
            waitForText("Book again")
            // The reopened detail may draw before its rating has loaded, so the absence of Rate
            // trip is waited for rather than asserted once.
            rule.waitUntil(5_000) { rule.onAllNodes(hasText("Rate trip")).fetchSemanticsNodes().isEmpty() }
            rule.onNodeWithText("Rated").assertExists()
            val rating = ratings.get().result.documents.single()
            // The stored rating must carry the typed review, target the trip's driver d1 and point
            // at trip b1.
            assertEquals(listOf("Smooth ride", "d1", "b1"), listOf("review", "targetUid", "tripId").map { rating.getString(it) })
            assertEquals(4L, rating.getLong("stars"))
            // Book again opens a quick ride's booking at its trip step, the trip's places filled in.
            rule.onNodeWithText("Book again").performScrollTo().performClick()
            waitForText("Plan your ride")
            waitForText("One way or return?")
            rule.onNodeWithText("First Avenue", substring = true).assertExists()
            rule.onNodeWithText("Main Square", substring = true).assertExists()
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aDriversProfileShowsTheDriverAndReviewsLikesOnceAndEditsTheRidersRecentReview() {
        val uid = signInRider()
        firestore.collection("laynfleet").document("main").collection("drivers").document("d1").set(mapOf(
            "approvalStatus" to "APPROVED", "ratingAvg" to 4.5, "ratingCount" to 2,
            "vehicle" to mapOf("make" to "Toyota", "model" to "Quantum", "colour" to "White", "plate" to "CA 123", "type" to "MINI_BUS")))
        val ratings = firestore.collection("laynfleet").document("main").collection("ratings")
        // createdAt is relative to now: r1 is 2 s old, r2 5 s and r3 an hour. The ordering check
        // below expects an Edit button only after r2, the rider's recent review, and none after
        // r3.
        val now = System.currentTimeMillis()
        fun rating(id: String, byUid: String, review: String, createdAt: Long) = ratings.document(id).set(mapOf("id" to id,
            "tripId" to "t$id", "byUid" to byUid, "targetUid" to "d1", "direction" to "RIDER_TO_DRIVER", "stars" to 4L,
            "review" to review, "likes" to 0L, "createdAt" to createdAt))
        rating("r1", "someone-else", "Friendly driver", now - 2_000L)
        rating("r2", uid, "Good ride", now - 5_000L)
        rating("r3", uid, "Old trip", now - 3_600_000L)
        open("profile/d1") {
            waitForText("Friendly driver")
            rule.onNodeWithText("Toyota Quantum, White · CA 123").assertExists()
            // ratingAvg 4.5 and ratingCount 2 from the driver document appear together on one
            // line.
            rule.onNodeWithText("★ 4.5 (2)").assertExists()
            // Liking a review counts once.
            rule.onAllNodes(hasText("\u2661 0"))[0].performClick()
            rule.waitUntil(5_000) { rule.onAllNodes(hasText("\u2665 1")).fetchSemanticsNodes().isNotEmpty() }
            rule.onNodeWithText("\u2665 1").performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(1L, ratings.document("r1").get().result.getLong("likesCount"))
            // Only the rider's review sent within the window can be edited (the reviews newest first, each with its buttons).
            rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Old trip"))
            // The expected sequence is r1 with one like, then r2 with none and its Edit button,
            // then r3 with none and no Edit, newest first.
            val reviewTexts = setOf("Friendly driver", "Good ride", "Old trip", "Edit", "\u2665 1", "\u2661 0")
            assertEquals(listOf("Friendly driver", "\u2665 1", "Good ride", "\u2661 0", "Edit", "Old trip", "\u2661 0"),
                texts(rule.onRoot(useUnmergedTree = true).fetchSemanticsNode()).filter { it in reviewTexts })
            rule.onNodeWithText("Edit").performClick()
            rule.onNode(hasSetTextAction()).performTextReplacement("Better ride")
            rule.onNodeWithText("Save").performClick()
            waitForText("Better ride")
            // The edited text is stored under reviewText on r2, the rider's recent review.
            assertEquals("Better ride", ratings.document("r2").get().result.getString("reviewText"))
        }
    }

    /**
     * Takes a node's own Text entries, or none, then those of each child in turn, giving a
     * depth-first list of every label in the subtree.
     */
    private fun texts(node: SemanticsNode): List<String> =
        (node.config.getOrElseNullable(SemanticsProperties.Text) { null } ?: emptyList()).map { it.text } + node.children.flatMap { texts(it) }
}
