package unnamed

import android.util.Log
import com.beldania.laynfleet.core.model.BookingStatus
import com.beldania.laynfleet.core.model.TripSummary
import com.beldania.laynfleet.core.model.UserRole
import com.beldania.laynfleet.core.model.VehicleType
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await
import java.util.Objects

/**
 * Firebase implementation of [TripHistoryRepository].
 */
class FirestoreTripHistoryRepository : TripHistoryRepository {

    val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()

    companion object {
        private const val FIELD_RIDER_ID  = "riderId"
        private const val FIELD_DRIVER_ID = "driverId"
        private const val FIELD_STATUS    = "status"
        private const val FIELD_UPDATED   = "updatedAt"

        @JvmStatic
        fun toTripSummary(
            bv: SnapshotDocument,
            role: UserRole,
            userMap: Map<String, Pair<String, String>>,
            favoriteIds: Set<String>,
        ): TripSummary {
            // A missing or unknown status, including valueOf on an empty string, falls back to
            // COMPLETED.
            val status = try {
                BookingStatus.valueOf(bv.getString(FIELD_STATUS) ?: "")
            } catch (_: Throwable) {
                BookingStatus.COMPLETED
            }

            val pickup       = bv.get("pickup") as? Map<*, *>
            val dropoff      = bv.get("dropoff") as? Map<*, *>
            val vehicleRaw   = bv.getString("vehicleType") ?: ""
            // An unknown vehicle type falls back to PRIVATE_CAR.
            val vehicleType  = try {
                VehicleType.valueOf(vehicleRaw)
            } catch (_: Throwable) {
                VehicleType.PRIVATE_CAR
            }

            // The summary shows the other party: riders see the driver, and drivers see the rider.
            val personUid = when (role) {
                UserRole.RIDER  -> bv.getString(FIELD_DRIVER_ID) ?: ""
                UserRole.DRIVER -> bv.getString(FIELD_RIDER_ID)  ?: ""
            }
            // Name and uid both come from this lookup, not the document, so an unresolved person
            // yields two empty strings.
            val resolved = userMap[personUid]

            return TripSummary(
                id           = Objects.requireNonNull(bv.getId()),
                personName   = resolved?.first  ?: "",
                personUid    = resolved?.second ?: "",
                pickupAddr   = pickup?.get("address")   as? String ?: "",
                dropoffAddr  = dropoff?.get("address")  as? String ?: "",
                quotedPrice  = bv.getDouble("quotedPrice"),
                status       = status,
                cancelReason = bv.getString("cancelReason") ?: "",
                completedAt  = bv.getLong(FIELD_UPDATED)        ?: 0L,
                vehicleType  = vehicleType,
                isFavorite   = favoriteIds.contains(bv.getId()),
            )
        }
    }

    /**
     * Ratings store the booking under the field tripId.
     */
    override suspend fun hasRated(
        bookingId: String,
        byUid: String,
    ): Boolean {
        val call = "hasRated(bookingId=" + bookingId + ", byUid=" + byUid + ")"
        val payload = mapOf("bookingId" to bookingId, "byUid" to byUid)
        val tag = "applogs - " + "FirestoreTripHistoryRepository"
        val start = CallLog.logRequest("\u27a1\ufe0f [REQUEST] ", call, CallLog.formatPayload(" payload: ", payload), tag)
        try {
            val task = firestore.collection("laynfleet").document("main").collection("ratings")
                .whereEqualTo("tripId", bookingId)
                .whereEqualTo("byUid", byUid)
                .limit(1)
                .get()
            val snapshot = task.await()
            val result = !snapshot.isEmpty
            // Elapsed time is measured from the timestamp returned when the request was logged.
            Log.d(tag, "\u2b05\ufe0f [RESPONSE] (" + (System.currentTimeMillis() - start) + "ms) " + call + " => " + result)
            return result
        } catch (e: Throwable) {
            val elapsed = System.currentTimeMillis() - start
            CallLog.logFailure(ElapsedText.format(elapsed, "\u274c [FAILURE] (", "ms) ", call), " => ", e.message, tag, e)
            // The failure is logged and then rethrown unchanged, so callers still see the original
            // exception.
            throw e
        }
    }
}
