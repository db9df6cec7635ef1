/*
 * Builds a user's trip history and rating checks from Firestore. toTripSummary turns one booking
 * document into a TripSummary: unknown enum strings and missing fields fall back to defaults, and
 * the other party's name and photo come from a map the caller supplies, keyed by user id.
 * observeTripHistory hands the streaming work to FleetTaskLambda inside a callbackFlow and casts
 * the flow's element type. hasRated runs a one-document query on the ratings collection inside
 * TracedApi.call and suspends until the query finishes.
 */
package unnamed

import com.beldania.laynfleet.core.model.BookingStatus
import com.beldania.laynfleet.core.model.TripSummary
import com.beldania.laynfleet.core.model.UserRole
import com.beldania.laynfleet.core.model.VehicleType
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await
import java.util.Objects

/**
 * Firebase implementation of [TripHistoryRepository].
 */
class FirestoreTripHistoryRepository : TripHistoryRepository {

    /**
     * The Firestore instance used here for the ratings query and handed to BookingRepository for
     * the history stream.
     */
    val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()

    companion object {
        private const val FIELD_RIDER_ID  = "riderId"
        private const val FIELD_DRIVER_ID = "driverId"
        private const val FIELD_STATUS    = "status"
        private const val FIELD_UPDATED   = "updatedAt"

        @JvmStatic
        fun toTripSummary(
            bv: DocumentSnapshot,
            role: UserRole,
            userMap: Map<String, Pair<String, String>>,
            favoriteIds: Set<String>,
        ): TripSummary {
            // A missing status becomes "" and valueOf throws for it, so missing and unknown status
            // strings both map to COMPLETED.
            val status = try {
                BookingStatus.valueOf(bv.getString(FIELD_STATUS) ?: "")
            } catch (_: Throwable) {
                BookingStatus.COMPLETED
            }

            // pickup and dropoff are expected to be nested maps; any other value becomes null, and
            // the address then falls back to "".
            val pickup       = bv.get("pickup") as? Map<*, *>
            val dropoff      = bv.get("dropoff") as? Map<*, *>
            val vehicleRaw   = bv.getString("vehicleType") ?: ""
            val vehicleType  = try {
                VehicleType.valueOf(vehicleRaw)
            } catch (_: Throwable) {
                VehicleType.PRIVATE_CAR
            }

            // The counterparty is the other side of the trip: a rider sees the driver, and a
            // driver sees the rider. The when has no else branch, so adding a UserRole value
            // requires a branch here.
            val personUid = when (role) {
                UserRole.RIDER  -> bv.getString(FIELD_DRIVER_ID) ?: ""
                UserRole.DRIVER -> bv.getString(FIELD_RIDER_ID)  ?: ""
            }
            // Each map value is read as a (name, photo URL) pair; an id not in the map, including
            // "", leaves both fields as "".
            val resolved = userMap[personUid]

            // price is passed straight from getDouble, so it is null when quotedPrice is absent or
            // not numeric. updatedAt defaults to 0. rated is true only when the booking id is in
            // favoriteIds.
            return TripSummary(
                bookingId    = Objects.requireNonNull(bv.id),
                counterpartyName = resolved?.first  ?: "",
                counterpartyPhotoUrl = resolved?.second ?: "",
                pickupAddress = pickup?.get("address")   as? String ?: "",
                dropoffAddress = dropoff?.get("address")  as? String ?: "",
                price        = bv.getDouble("quotedPrice"),
                status       = status,
                cancelReason = bv.getString("cancelReason") ?: "",
                updatedAt    = bv.getLong(FIELD_UPDATED)        ?: 0L,
                vehicleType  = vehicleType,
                rated        = favoriteIds.contains(bv.id),
            )
        }
    }

    /** The user's finished trips, newest first (FleetTaskLambda kind 7). */
    @Suppress("UNCHECKED_CAST")
    override fun observeTripHistory(userId: String, role: UserRole): Flow<List<TripSummary>> =
        callbackFlow<List<Any?>> { FleetTaskLambda(userId, role, BookingRepository(firestore), null).invoke(this) } as Flow<List<TripSummary>>

    /**
     * Returns true when at least one rating document matches both the trip id and the rater.
     * limit(1) stops the query after the first match. TracedApi.call also receives a class label,
     * a call description and the arguments.
     */
    override suspend fun hasRated(
        bookingId: String,
        byUid: String,
    ): Boolean = TracedApi.call(
        "FirestoreTripHistoryRepository",
        "hasRated(bookingId=" + bookingId + ", byUid=" + byUid + ")",
        mapOf("bookingId" to bookingId, "byUid" to byUid),
    ) {
        val task = firestore.collection("laynfleet").document("main").collection("ratings")
            .whereEqualTo("tripId", bookingId)
            .whereEqualTo("byUid", byUid)
            .limit(1)
            .get()
        // await suspends until the query task completes and rethrows the task's failure to the
        // caller.
        val snapshot = task.await()
        !snapshot.isEmpty
    }
}
