/*
 * Runs one submit action chosen by variant: 0 writes a rider's booking to Firestore, and any other
 * value passes a rating to the rating repository. The booking path builds a full document under
 * laynfleet/main/bookings, awaits that write, then tries to merge the rider's last request time,
 * and returns the booking id. Inputs arrive untyped and are cast at the call, so a variant that
 * does not match its input fails with a cast exception.
 */
package unnamed

import com.beldania.laynfleet.core.model.Booking
import com.beldania.laynfleet.core.model.Rating
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import kotlinx.coroutines.tasks.await

class RideSubmitLambda(
    private val variant: Int,
    private val input: Any,
    private val dependencies: Any
) {
    suspend fun invoke(): Any? {
        return when (variant) {
            0 -> submitBooking(
                booking = input as Booking,
                source = dependencies as BookingRepository
            )

            else -> (dependencies as FirestoreRatingRepository).submitRating(input as Rating)
        }
    }

    private suspend fun submitBooking(
        booking: Booking,
        source: BookingRepository
    ): String {
        val firestore = source.firestore
        // This one timestamp is reused for the generated id, the event, createdAt, updatedAt and
        // the rider record, so they all match.
        val now = System.currentTimeMillis()

        // A blank id gets a generated one; for example, now=1700 and riderId "rider42xyz" give
        // "b_1700_rider4".
        val bookingId = booking.id.ifBlank { "b_${now}_${booking.riderId.take(6)}" }

        val dispatchDetail = if (booking.requestedDriverId != null) {
            "Requested specific driver: ${booking.requestedDriverId}"
        } else {
            "Quick Ride auto-dispatch"
        }

        // The events list starts with this single DISPATCHED entry, recorded as done by the rider.
        val dispatchEvent = mapOf(
            "event" to "DISPATCHED",
            "actorUid" to booking.riderId,
            "detail" to dispatchDetail,
            "timestamp" to now
        )

        // Every new booking starts PENDING with no current driver, no offer expiry and no
        // attempted drivers; upfrontPrice falls back to quotedPrice when it is null.
        val payload = mapOf(
            "id" to bookingId,
            "riderId" to booking.riderId,
            "type" to booking.type.name,
            "pickup" to AppHelpers.locationToMap(booking.pickup),
            "dropoff" to AppHelpers.locationToMap(booking.dropoff),
            "note" to booking.note,
            "vehicleType" to booking.vehicleType.name,
            "scheduledTime" to booking.scheduledTime,
            "status" to "PENDING",
            "driverId" to booking.driverId,
            "requestedDriverId" to booking.requestedDriverId,
            "currentDriverId" to null,
            "offerExpiresAt" to null,
            "attemptedDriverIds" to emptyList<String>(),
            "dispatchMessage" to "Finding your ride…",
            "deliveredAt" to null,
            "quotedPrice" to booking.quotedPrice,
            "upfrontPrice" to (booking.upfrontPrice ?: booking.quotedPrice),
            "isReturnTrip" to booking.isReturnTrip,
            "returnWaitMinutes" to booking.returnWaitMinutes,
            "waitPriceSnapshot" to booking.waitPriceSnapshot,
            "isQueued" to booking.isQueued,
            "returnPercentSnapshot" to booking.returnPercentSnapshot,
            "ratePerKmSnapshot" to booking.ratePerKmSnapshot,
            "minimumFareSnapshot" to booking.minimumFareSnapshot,
            "estimatedDistanceKm" to booking.estimatedDistanceKm,
            "availabilityEtaMinutes" to booking.availabilityEtaMinutes,
            "priceApproved" to booking.priceApproved,
            "cancelReason" to "",
            "cancelledByDriver" to false,
            "events" to listOf(dispatchEvent),
            "createdAt" to now,
            "updatedAt" to now
        )

        // The booking write is awaited outside runCatching, so its failure propagates and the
        // rider update below is never attempted.
        firestore.collection("laynfleet").document("main")
            .collection("bookings").document(bookingId)
            .set(payload)
            .await()

        // A failed rider update does not fail the booking.
        runCatching {
            // Merge keeps any other fields already on the rider document.
            firestore.collection("laynfleet").document("main")
                .collection("riders").document(booking.riderId)
                .set(
                    mapOf(
                        "uid" to booking.riderId,
                        "lastRequestedAt" to now
                    ),
                    SetOptions.merge()
                )
                .await()
        }

        return bookingId
    }

    private suspend fun submitRating(
        rating: Rating,
        repository: FirestoreRatingRepository
    ) {
        // This check runs before any Firestore access, so an empty reviewer uid writes nothing.
        if (rating.byUid.isBlank()) {
            throw IllegalArgumentException("Cannot submit rating: byUid is empty (user not signed in)")
        }

        val collection = repository.ratingsCollection
        val docId = rating.id.ifBlank {
            collection.document().id
        }
        // A createdAt of zero or less is replaced with the current time.
        val createdAt = if (rating.createdAt > 0) rating.createdAt else System.currentTimeMillis()

        val userDoc = repository.db
            .collection("users")
            .document(rating.byUid)
            .get()
            .await()
        // A user document without a displayName stores an empty reviewerName.
        val reviewerName = userDoc?.getString("displayName") ?: ""

        val payload = mapOf(
            "id" to docId,
            "tripId" to rating.tripId,
            "byUid" to rating.byUid,
            "targetUid" to rating.targetUid,
            "direction" to rating.direction.name,
            "stars" to rating.stars,
            "review" to rating.review,
            "reviewerName" to reviewerName,
            "likes" to rating.likes,
            "createdAt" to createdAt
        )

        // Merge lets a resubmitted rating with the same id overwrite its fields while keeping any
        // others.
        collection.document(docId)
            .set(payload, SetOptions.merge())
            .await()

        // Aggregates for the target are updated only after the rating write succeeds.
        repository.updateAggregates(rating.targetUid, rating.direction)
    }
}
