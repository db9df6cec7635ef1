/*
 * Tests the rating and trip-history code against Firestore documents under the main document.
 * FirestoreRatingRepository recomputes a driver's ratingAvg and ratingCount, records review likes
 * and streams a driver's reviews. FirestoreTripHistoryRepository turns booking documents into
 * TripSummary rows and tells whether a user rated a trip. BookingHistoryListener feeds a
 * callbackFlow with one rider's finished trips. submitRatingCoroutine stores a rider's rating
 * through RatingModel and starts a one-minute thanks countdown.
 */
package unnamed

import com.beldania.laynfleet.core.model.BookingStatus
import com.beldania.laynfleet.core.model.Rating
import com.beldania.laynfleet.core.model.RatingDirection
import com.beldania.laynfleet.core.model.UserRole
import com.beldania.laynfleet.core.model.VehicleType
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.beldania.laynfleet.core.model.Booking
import com.beldania.laynfleet.core.model.TripSummary
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import org.robolectric.shadows.ShadowLooper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.beldania.laynfleet.core.model.DriverReview
import org.robolectric.RobolectricTestRunner

/** Ratings: the driver's aggregates, review likes, and how the trip history reads ratings and bookings. */
@RunWith(RobolectricTestRunner::class)
class RatingRulesTest {
    /**
     * Getters rather than stored values, so every use reads the instance obtained after the reset
     * in reset().
     */
    private val db get() = FirebaseFirestore.getInstance()
    private val main get() = db.collection("laynfleet").document("main")
    /**
     * Blocks on a Task and returns its result, rethrowing the task's failure.
     */
    private fun <T> done(task: Task<T>): T = runBlocking { task.await() }

    @Before
    fun reset() = FirebaseFirestore.resetForTests()

    @Test
    fun submittingARatingAveragesTheDriversStarredRatingsOfItsDirection() = runBlocking {
        done(main.collection("drivers").document("d1").set(mapOf("approvalStatus" to "APPROVED")))
        // This old rating counts toward the average; the one without stars and the one in the
        // other direction do not.
        done(main.collection("ratings").document("old").set(mapOf("targetUid" to "d1", "direction" to "RIDER_TO_DRIVER", "stars" to 4L)))
        done(main.collection("ratings").document("nostars").set(mapOf("targetUid" to "d1", "direction" to "RIDER_TO_DRIVER")))
        done(main.collection("ratings").document("other").set(mapOf("targetUid" to "d1", "direction" to "DRIVER_TO_RIDER", "stars" to 1L)))
        // The new 5 with the old 4 gives ratingAvg 4.5 over ratingCount 2; counting the 1-star
        // driver-to-rider rating as well would give 3.33 over 3.
        FirestoreRatingRepository(db).submitRating(Rating(id = "r1", tripId = "b1", byUid = "u1", targetUid = "d1", stars = 5, review = "Good"))
        val driver = done(main.collection("drivers").document("d1").get())
        assertEquals(4.5, driver.getDouble("ratingAvg")!!, 0.0)
        assertEquals(2L, driver.getLong("ratingCount"))
        // The recount writes only the rating fields and leaves approvalStatus as it was.
        assertEquals("APPROVED", driver.getString("approvalStatus"))
        // The Rating above names no direction, and it is stored with RIDER_TO_DRIVER.
        assertEquals("RIDER_TO_DRIVER", done(main.collection("ratings").document("r1").get()).getString("direction"))
    }

    @Test
    fun aLikeRaisesTheCountOnceAndHelpfulnessNeverFallsBelowZero() = runBlocking {
        // Five dislikes outweigh the likes, which makes the floor at zero visible.
        done(main.collection("ratings").document("r1").set(mapOf("likesCount" to 1L, "dislikesCount" to 5L)))
        FirestoreRatingRepository(db).likeReview("r1", "u2")
        val doc = done(main.collection("ratings").document("r1").get())
        assertEquals(2L, doc.getLong("likesCount"))
        // With likes now 2 and dislikes 5, helpfulCount comes out as 0 rather than negative.
        assertEquals(0L, doc.getLong("helpfulCount"))
        assertEquals("u2", doc.getString("lastVoteByUid"))
    }

    @Test
    fun tripHistoryShowsTheOtherPartyAndKnowsWhetherTheTripWasRated() = runBlocking {
        // An unknown status and the vehicle type BUS read back as COMPLETED and PRIVATE_CAR in the
        // summary.
        done(main.collection("bookings").document("b1").set(mapOf("riderId" to "u1", "driverId" to "d1", "status" to "NOT_A_STATUS",
            "vehicleType" to "BUS", "pickup" to mapOf("address" to "A"), "quotedPrice" to 120.0, "updatedAt" to 7L)))
        done(main.collection("ratings").document("r1").set(mapOf("tripId" to "b1", "byUid" to "u1", "stars" to 5L)))
        val doc = done(main.collection("bookings").document("b1").get())
        // For a rider the counterparty is the driver d1, looked up in the name map; the set
        // containing b1 marks the trip as rated.
        val summary = FirestoreTripHistoryRepository.toTripSummary(doc, UserRole.RIDER, mapOf("d1" to ("Driver One" to "photo")), setOf("b1"))
        assertEquals("Driver One", summary.counterpartyName)
        assertEquals(BookingStatus.COMPLETED, summary.status)
        assertEquals(VehicleType.PRIVATE_CAR, summary.vehicleType)
        assertEquals("A", summary.pickupAddress)
        assertTrue(summary.rated)
        // For a driver the counterparty is the rider u1, who is not in the map, so the name is
        // empty.
        assertEquals("", FirestoreTripHistoryRepository.toTripSummary(doc, UserRole.DRIVER, mapOf("d1" to ("x" to "y")), emptySet()).counterpartyName)
        val history = FirestoreTripHistoryRepository()
        // hasRated matches the rating by trip id and rater: u1 rated b1, and d1 did not.
        assertTrue(history.hasRated("b1", "u1"))
        assertFalse(history.hasRated("b1", "d1"))
    }

    @Test
    fun aDriversProfileListsRidersReviewsNewestFirst() {
        // A negative likes value is shown as 0.
        done(main.collection("ratings").document("a").set(mapOf("targetUid" to "d1", "direction" to "RIDER_TO_DRIVER", "stars" to 4L,
            "review" to "Fine", "likes" to -2L, "createdAt" to 1L)))
        done(main.collection("ratings").document("b").set(mapOf("targetUid" to "d1", "direction" to "RIDER_TO_DRIVER", "stars" to 5L,
            "reviewerName" to "Thabo", "createdAt" to 2L)))
        // The driver-to-rider rating c is left out of the driver's reviews.
        done(main.collection("ratings").document("c").set(mapOf("targetUid" to "d1", "direction" to "DRIVER_TO_RIDER", "stars" to 1L)))
        var reviews: List<DriverReview> = emptyList()
        val scope = CoroutineScope(Dispatchers.Unconfined)
        FirestoreRatingRepository(db).observeDriverReviews("d1").onEach { reviews = it }.launchIn(scope)
        // One idle delivers the snapshot to the Unconfined collector before the scope is
        // cancelled.
        ShadowLooper.idleMainLooper()
        scope.cancel()
        // Newest first by createdAt: b (2) comes before a (1).
        assertEquals(listOf("b", "a"), reviews.map { it.id })
        assertEquals("Thabo", reviews[0].reviewerName)
        // A review with no reviewerName is shown as Rider.
        assertEquals("Rider", reviews[1].reviewerName)
        assertEquals("Fine", reviews[1].text)
        assertEquals(0, reviews[1].likes)
    }

    @Test
    fun tripHistoryListsOnlyFinishedTripsNewestFirstWithNamesAndRatedFlags() {
        val bookings = main.collection("bookings")
        // Only b1 and b2 have finished statuses; b3 is still in the trip and is left out.
        for ((id, status, updated) in listOf(Triple("b1", "COMPLETED", 5L), Triple("b2", "CANCELLED_NO_DRIVER", 9L), Triple("b3", "IN_TRIP", 7L))) {
            // Each driver id is "d" plus the booking id, so b1's driver is db1, whose user
            // document supplies the name.
            done(bookings.document(id).set(mapOf("riderId" to "u1", "driverId" to "d$id", "status" to status, "updatedAt" to updated)))
        }
        // x belongs to another rider, so the riderId query never returns it.
        done(bookings.document("x").set(mapOf("riderId" to "u2", "status" to "COMPLETED")))
        done(db.collection("users").document("db1").set(mapOf("displayName" to "Lerato", "photoUrl" to "p1")))
        done(main.collection("ratings").document("r1").set(mapOf("tripId" to "b1", "byUid" to "u1", "stars" to 5L)))
        val repository = BookingRepository(db)
        // FleetTaskLambda kind 7's query and finished set.
        val flow = callbackFlow<List<Any?>> {
            // The listener gets the flow's producer, the repository, the finished statuses, the
            // role and the uid, and its emissions reach the collector as lists of TripSummary.
            val registration = bookings.whereEqualTo("riderId", "u1").addSnapshotListener(BookingHistoryListener(this, repository,
                setOf("COMPLETED", "CANCELLED", "CANCELLED_NO_DRIVER", "CANCELLED_EXPIRED"), UserRole.RIDER, "u1"))
            // awaitClose keeps the producer open until the scope is cancelled, then runs
            // ListenerRemover on the registration.
            awaitClose(ListenerRemover(registration, 4))
        }
        var trips: List<TripSummary> = emptyList()
        val scope = CoroutineScope(Dispatchers.Unconfined)
        flow.onEach { trips = it.map { t -> t as TripSummary } }.launchIn(scope)
        // Three idles let the bookings snapshot and any reads it sets off be delivered.
        repeat(3) { ShadowLooper.idleMainLooper() }
        scope.cancel()
        // Newest first by updatedAt: b2 (9) comes before b1 (5).
        assertEquals(listOf("b2", "b1"), trips.map { it.bookingId })
        assertEquals("Lerato", trips[1].counterpartyName)
        // b1 has u1's rating and b2 has none.
        assertTrue(trips[1].rated)
        assertFalse(trips[0].rated)
    }

    @Test
    fun aRiderRatesTheDriverOfTheTripAndTheThanksCloseAfterAMinute() = runBlocking {
        val model = RatingModel(FirestoreRatingRepository(db), UserRole.RIDER, "b1", "u1")
        val now = System.currentTimeMillis()
        // now is passed in and becomes part of the rating id, which the regex below checks along
        // with a six-character lowercase suffix.
        submitRatingCoroutine(model, Booking(id = "b1", riderId = "u1", driverId = "d1", status = BookingStatus.COMPLETED), "Great", 5, now)
        val rating = done(main.collection("ratings").whereEqualTo("tripId", "b1").get()).documents.single()
        assertTrue(rating.id.matches(Regex("r_${now}_[a-z0-9]{6}")))
        // The rider's rating targets the booking's driver.
        assertEquals("d1", rating.getString("targetUid"))
        assertEquals("Great", rating.getString("review"))
        // Submitting also recounts the driver; with no other ratings, ratingCount is 1.
        assertEquals(1L, done(main.collection("drivers").document("d1").get()).getLong("ratingCount"))
        assertTrue(model.uiState.value.submitted)
        // The thanks state starts its countdown at 60 seconds.
        assertEquals(60, model.uiState.value.secondsLeft)
        // Advancing the main looper 61 s runs the countdown past zero, after which submitted is
        // false again.
        ShadowLooper.idleMainLooper(61, java.util.concurrent.TimeUnit.SECONDS)
        assertFalse(model.uiState.value.submitted)
    }
}
