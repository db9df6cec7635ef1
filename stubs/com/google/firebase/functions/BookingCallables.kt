// Stand-in written for this project: the server side of the app's three callable functions (approveQuoteCallable,
// cancelBookingCallable, retryDispatchCallable), worked out from the app's code (TaggedHolder's callers, the cancel
// gate in LambdaDispatcher, the Booking model and its events[] audit entries). Each one changes the booking
// laynfleet/main/bookings/{bookingId} in one Firestore transaction, as the signed-in caller, and appends its audit event.
package com.google.firebase.functions

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctionsException.Code

internal object BookingCallables {
    private val finished = setOf("COMPLETED", "CANCELLED", "CANCELLED_NO_DRIVER", "CANCELLED_EXPIRED")

    private fun refuse(code: Code, message: String) = FirebaseFunctionsException(message, code, null)

    fun call(region: String, name: String, data: Any?): Task<HttpsCallableResult> {
        val args = data as? Map<*, *> ?: emptyMap<Any?, Any?>()
        val result: Task<Map<String, Any?>> = try {
            val now = System.currentTimeMillis()
            val change: (DocumentSnapshot, String) -> Map<String, Any?> = when {
                region != "us-central1" -> throw refuse(Code.NOT_FOUND, "No functions are deployed in $region.")
                name == "approveQuoteCallable" -> { booking, uid -> approveQuote(booking, uid, now) }
                name == "cancelBookingCallable" -> { booking, uid ->
                    cancel(booking, uid, args["reason"] as? String ?: "", args["byDriver"] == true, now)
                }
                name == "retryDispatchCallable" -> {
                    val mode = args["mode"]
                    if (mode != "QUICK" && mode != "SAME") throw refuse(Code.INVALID_ARGUMENT, "mode must be QUICK or SAME.");
                    { booking, uid -> retryDispatch(booking, uid, mode == "SAME", now) }
                }
                else -> throw refuse(Code.NOT_FOUND, "Function $name not found.")
            }
            val uid = FirebaseAuth.getInstance().currentUser?.uid
                ?: throw refuse(Code.UNAUTHENTICATED, "The function must be called while signed in.")
            val bookingId = args["bookingId"] as? String
            if (bookingId.isNullOrBlank()) throw refuse(Code.INVALID_ARGUMENT, "bookingId is required.")
            val db = FirebaseFirestore.getInstance()
            val ref = db.collection("laynfleet").document("main").collection("bookings").document(bookingId)
            db.runTransaction { transaction ->
                val booking = transaction.get(ref)
                if (!booking.exists()) throw refuse(Code.NOT_FOUND, "Booking $bookingId not found.")
                val update = change(booking, uid)
                transaction.update(ref, update)
                mapOf("bookingId" to bookingId, "status" to update["status"])
            }
        } catch (e: FirebaseFunctionsException) {
            Tasks.forException(e)
        }
        return result.continueWithTask({ it.run() }) { done ->
            val error = done.exception
            // An error other than FirebaseFunctionsException reaches the caller as INTERNAL
            // carrying its own message, whereas a deployed callable reports an unhandled server
            // error as INTERNAL with only a generic message.
            when {
                error == null -> Tasks.forResult(HttpsCallableResult(done.result))
                error is FirebaseFunctionsException -> Tasks.forException(error)
                else -> Tasks.forException(refuse(Code.INTERNAL, error.message ?: error.toString()))
            }
        }
    }

    private fun requireRider(booking: DocumentSnapshot, uid: String) {
        if (booking.getString("riderId") != uid) throw refuse(Code.PERMISSION_DENIED, "Only the booking's rider may do this.")
    }

    /** The changes plus the booking's events with these appended, and updatedAt. */
    private fun withEvents(booking: DocumentSnapshot, uid: String, now: Long, changes: Map<String, Any?>, vararg events: Pair<String, String>) =
        changes + mapOf(
            "events" to (booking.get("events") as? List<*>).orEmpty() +
                events.map { (event, detail) -> mapOf("event" to event, "actorUid" to uid, "detail" to detail, "timestamp" to now) },
            "updatedAt" to now,
        )

    /** The rider takes the quoting driver's price: the booking is accepted (confirmed, when scheduled) at that price. */
    private fun approveQuote(booking: DocumentSnapshot, uid: String, now: Long): Map<String, Any?> {
        requireRider(booking, uid)
        val status = booking.getString("status")
        if (status != "QUOTED") throw refuse(Code.FAILED_PRECONDITION, "The booking has no quote to approve (status $status).")
        val price = booking.get("quotedPrice")
        val scheduled = booking.getString("type") == "SCHEDULED"
        val changes = mapOf(
            "status" to if (scheduled) "SCHEDULED_CONFIRMED" else "ACCEPTED",
            "priceApproved" to true,
            "driverId" to (booking.getString("currentDriverId") ?: booking.getString("driverId")),
            "offerExpiresAt" to null,
            "upfrontPrice" to (price ?: booking.get("upfrontPrice")),
        )
        val approved = "PRICE_APPROVED" to if (price != null) "Approved quote: $price" else "Approved quote"
        return if (scheduled) {
            withEvents(booking, uid, now, changes, approved, "SCHEDULED_CONFIRMED" to "Scheduled ride confirmed")
        } else {
            withEvents(booking, uid, now, changes, approved)
        }
    }

    /** The rider, or the booking's driver when byDriver, ends a booking that has not ended. */
    private fun cancel(booking: DocumentSnapshot, uid: String, reason: String, byDriver: Boolean, now: Long): Map<String, Any?> {
        if (!byDriver) {
            requireRider(booking, uid)
        } else if (uid != booking.getString("driverId") && uid != booking.getString("currentDriverId")) {
            throw refuse(Code.PERMISSION_DENIED, "Only the booking's driver may cancel as the driver.")
        }
        val status = booking.getString("status")
        if (status in finished) throw refuse(Code.FAILED_PRECONDITION, "The booking has already ended ($status).")
        val changes = mapOf(
            "status" to "CANCELLED",
            "cancelReason" to reason,
            "cancelledByDriver" to byDriver,
            "currentDriverId" to null,
            "offerExpiresAt" to null,
        )
        return withEvents(booking, uid, now, changes, (if (byDriver) "CANCELLED_BY_DRIVER" else "CANCELLED_BY_RIDER") to reason)
    }

    /**
     * A booking that found no driver is dispatched again from the start: QUICK to any driver, SAME to the driver the
     * rider asked for.
     */
    private fun retryDispatch(booking: DocumentSnapshot, uid: String, same: Boolean, now: Long): Map<String, Any?> {
        requireRider(booking, uid)
        val status = booking.getString("status")
        if (status != "DRIVER_UNAVAILABLE" && status != "CANCELLED_NO_DRIVER") {
            throw refuse(Code.FAILED_PRECONDITION, "Only a booking that found no driver can be dispatched again (status $status).")
        }
        val requested = if (same) {
            booking.getString("requestedDriverId") ?: throw refuse(Code.FAILED_PRECONDITION, "The booking names no driver to ask again.")
        } else {
            null
        }
        val changes = mapOf(
            "status" to "PENDING",
            "driverId" to null,
            "requestedDriverId" to requested,
            "currentDriverId" to null,
            "offerExpiresAt" to null,
            "attemptedDriverIds" to emptyList<String>(),
            "cancelReason" to "",
            "cancelledByDriver" to false,
            "dispatchMessage" to "Finding your ride…",
        )
        val detail = if (requested != null) "Retry: requested specific driver: $requested" else "Retry: Quick Ride auto-dispatch"
        return withEvents(booking, uid, now, changes, "DISPATCHED" to detail)
    }
}
