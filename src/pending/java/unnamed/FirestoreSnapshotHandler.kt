/*
 * Runs one r21 callback whose behaviour kind selects, casting context and dependency to the types
 * that kind needs, so a mismatched pair throws ClassCastException. Kind 0 and every kind other
 * than 1 and 2 pass errors straight to a wrapped r21 listener. Otherwise they wrap the raw wu4
 * snapshot as a single-document bv0 or a query-level wc3. Kinds 1 and 2 read a bv0 into an
 * AppConfig or a Booking, log errors through ApiTracer and hand the result to the producer cast to
 * ba3.
 */
package unnamed

import com.beldania.laynfleet.core.model.AppConfig
import com.beldania.laynfleet.core.model.Booking
import com.beldania.laynfleet.core.model.BookingAuditEvent
import com.beldania.laynfleet.core.model.BookingAuditEventType
import com.beldania.laynfleet.core.model.BookingStatus
import com.beldania.laynfleet.core.model.BookingType
import com.beldania.laynfleet.core.model.LocationPoint
import com.beldania.laynfleet.core.model.VehicleType
import com.google.firebase.firestore.FirebaseFirestore

// kind selects which of the merged snapshot callbacks this instance runs
class FirestoreSnapshotHandler(
    private val kind: Int,
    private val context: Any,
    private val dependency: Any
) : r21 {
    override fun a(value: Any?, error: b81?) {
        when (kind) {
            0 -> {
                val reference = context as yu0
                val listener = dependency as r21
                val snapshot = value as wu4?

                val firestore: FirebaseFirestore = reference.b
                val key: ru0 = reference.a
                if (error != null) {
                    listener.a(null, error)
                } else {
                    q05.z(snapshot != null, "Got event without value or error set")
                    val documents = snapshot!!.b
                    val fromCache = snapshot.e
                    // A query for a single key yields zero or one document, the bound this message
                    // states.
                    q05.z(documents.a.size() <= 1, "Too many documents returned on a document query")
                    // A null here means the key is absent from the result. The else branch still
                    // emits a bv0 for it, so the listener sees a missing document as a snapshot
                    // without data rather than as no event.
                    val document = snapshot.b.a.h(key) as rl2?

                    val documentSnapshot = if (document != null) {
                        // The present case takes its key from the document itself and derives the
                        // last argument from snapshot.f. The missing case uses the queried key and
                        // false.
                        val pendingWrites = snapshot.f.a.b(document.a)
                        bv0(
                            firestore,
                            document.a,
                            document,
                            fromCache,
                            pendingWrites
                        )
                    } else {
                        bv0(firestore, key, null, fromCache, false)
                    }
                    listener.a(documentSnapshot, null)
                }
            }
            1 -> {
                val producer = context as ca3
                val mapper = dependency as TripRequestPayload
                val snapshot = value as bv0?
                if (error != null) {
                    // The error is only logged and processing continues with the same value, so
                    // every event, failed or not, produces a config.
                    ApiTracer.logError("FirestoreAppConfigRepository", error)
                }
                // A null snapshot, or one whose b() check fails, yields the AppConfig() defaults
                // instead of skipping the emission.
                val config = if (snapshot != null && snapshot.b()) {
                    mapper.toAppConfig(snapshot)
                } else {
                    AppConfig()
                }
                (producer as ba3).i(config)
            }
            2 -> {
                val producer = context as ca3
                val snapshot = value as bv0?
                if (error != null) {
                    // Unlike kind 1, an error emits null and stops.
                    ApiTracer.logError("FirestoreTripHistoryRepository", error)
                    (producer as ba3).i(null)
                } else {
                    // null is emitted for a failed listen, a null snapshot and one whose b() check
                    // fails alike, so consumers cannot tell these cases apart.
                    val booking = if (snapshot != null && snapshot.b()) {
                        if (snapshot.b()) {
                            val pickup = snapshot.c("pickup") as? Map<*, *>
                            val dropoff = snapshot.c("dropoff") as? Map<*, *>
                            val rawEvents = snapshot.c("events") as? List<*>
                            val events = ArrayList<BookingAuditEvent>()
                            // A missing or non-list events field gives an empty list. Each entry
                            // is cast to a map, so a non-map entry throws and aborts the whole
                            // callback.
                            for (item in rawEvents ?: emptyList<Any?>()) {
                                val eventMap = item as Map<*, *>
                                val eventName = eventMap["event"] as? String
                                val event = if (eventName != null) {
                                    // An entry is dropped when its event string is missing or does
                                    // not exactly match a BookingAuditEventType constant name. A
                                    // missing actorUid or detail becomes "" and a missing
                                    // timestamp becomes 0, while a stored 1.7 truncates to 1.
                                    val eventType = runCatching { BookingAuditEventType.valueOf(eventName) }.getOrNull()
                                    if (eventType != null) {
                                        BookingAuditEvent(
                                            eventType,
                                            eventMap["actorUid"] as? String ?: "",
                                            eventMap["detail"] as? String ?: "",
                                            (eventMap["timestamp"] as? Number)?.toLong() ?: 0L
                                        )
                                    } else {
                                        null
                                    }
                                } else {
                                    null
                                }
                                if (event != null) {
                                    events.add(event)
                                }
                            }
                            // Unknown or missing type, vehicleType and status fall back to ASAP,
                            // PRIVATE_CAR and PENDING. A missing pickup or dropoff map gives
                            // LocationPoint("", 0.0, 0.0), and booleans are true only when stored
                            // as true. Missing strings become "" except the nullable driverId and
                            // requestedDriverId, and createdAt and updatedAt default to 0.
                            Booking(
                                snapshot.g(),
                                snapshot.i("riderId") ?: "",
                                snapshot.i("riderName") ?: "",
                                snapshot.i("riderPhone") ?: "",
                                snapshot.i("riderPhotoUrl") ?: "",
                                runCatching { BookingType.valueOf(snapshot.i("type") ?: "") }
                                    .getOrDefault(BookingType.ASAP),
                                LocationPoint(
                                    pickup?.get("address") as? String ?: "",
                                    (pickup?.get("lat") as? Number)?.toDouble() ?: 0.0,
                                    (pickup?.get("lng") as? Number)?.toDouble() ?: 0.0
                                ),
                                LocationPoint(
                                    dropoff?.get("address") as? String ?: "",
                                    (dropoff?.get("lat") as? Number)?.toDouble() ?: 0.0,
                                    (dropoff?.get("lng") as? Number)?.toDouble() ?: 0.0
                                ),
                                snapshot.i("note") ?: "",
                                runCatching { VehicleType.valueOf(snapshot.i("vehicleType") ?: "") }
                                    .getOrDefault(VehicleType.PRIVATE_CAR),
                                snapshot.h("scheduledTime"),
                                status = runCatching { BookingStatus.valueOf(snapshot.i("status") ?: "") }
                                    .getOrDefault(BookingStatus.PENDING),
                                driverId = snapshot.i("driverId"),
                                requestedDriverId = snapshot.i("requestedDriverId"),
                                deliveredAt = snapshot.h("deliveredAt"),
                                quotedPrice = snapshot.f("quotedPrice"),
                                availabilityEtaMinutes = snapshot.h("availabilityEtaMinutes")?.toInt(),
                                priceApproved = snapshot.d("priceApproved") == true,
                                cancelReason = snapshot.i("cancelReason") ?: "",
                                cancelledByDriver = snapshot.d("cancelledByDriver") == true,
                                events = events,
                                createdAt = snapshot.h("createdAt") ?: 0L,
                                updatedAt = snapshot.h("updatedAt") ?: 0L
                            )
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                    (producer as ba3).i(booking)
                }
            }
            else -> {
                // Reached for every kind other than 0, 1 and 2, negatives included.
                val query = context as qc3
                val listener = dependency as r21
                val snapshot = value as wu4?
                if (error != null) {
                    listener.a(null, error)
                } else {
                    q05.z(snapshot != null, "Got event without value or error set")
                    val firestore = query.b
                    // The query result is wrapped with the firestore taken from the query and
                    // forwarded with a null error.
                    val querySnapshot = wc3(query, snapshot, firestore)
                    listener.a(querySnapshot, null)
                }
            }
        }
    }
}
