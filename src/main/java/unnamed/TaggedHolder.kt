/*
 * Holds an integer kind and an untyped value, and uses that value as a Firebase Functions client
 * to run remote callables with request, response and failure logging. The kind-only constructor
 * derives the value from the kind, while the other constructors store a given value or leave it
 * null. registerRider and call log the request, measure elapsed milliseconds from the start time
 * that logRequest returns, and log the Result. On a thrown error they log the failure and rethrow
 * it. The booking helpers only name a callable and build its payload before delegating to call.
 */
package unnamed

import android.util.Log
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import kotlinx.coroutines.tasks.await
import java.util.concurrent.atomic.AtomicInteger

open class TaggedHolder
{
	// Fixed at construction; it picks what the kind-only constructor stores in value.
	@JvmField
	val kind: Int
	// Methods cast this to the type they need, so a holder built for another kind fails there with
	// a ClassCastException.
	@JvmField
	var value: Any? = null

	public constructor(kind: Int) {
		this.kind = kind
		// Kinds other than 6, 13, 15 and 20 leave value null.
		when (kind) {
			6 -> {
				value = AtomicInteger(0)
			}

			13 -> {
				value = FirebaseFunctions.getInstance("us-central1")
			}

			15 -> {
				value = FirebaseFirestore.getInstance()
			}

			20 -> {
				value = ArrayList<Any?>()
			}

		}
	}

	public constructor(value: Any?, kind: Int) {
		this.kind = kind
		this.value = value
	}

	public constructor(kind: Int, flag: Boolean) {
		// The flag is not read, so value stays null.
		this.kind = kind
	}

	companion object {
		@JvmField
		var instance: TaggedHolder? = null

		@JvmStatic
		public fun registrationFields(registeredWith: String?): Map<String, Any?> {
			// One server timestamp sentinel serves both joinedAt and acceptedTermsAt, so Firestore
			// fills both with the server's write time.
			val now = FieldValue.serverTimestamp()
			return mapOf(
				"registeredWith" to registeredWith,
				"applications" to mapOf("laynFleet" to mapOf("joinedAt" to now)),
				"acceptedTermsAt" to now,
				"acceptedTermsVersion" to "2026-09-01"
			)
		}
	}

	public suspend fun registerRider(
		uid: String,
		registeredWith: String
	): Result<Any?> {
		val LOG_TAG = "FirebaseRegistrationRepository"
		val LOG_PREFIX = "applogs"

		val methodName = "registerRider(uid=$uid, registeredWith=$registeredWith)"

		val payload = mapOf("uid" to uid, "registeredWith" to registeredWith)

		val startTime = SharedUtils.logRequest(
			"\u27a1\ufe0f [REQUEST] ",
			methodName,
			SharedUtils.withPrefix(" payload: ", payload),
			"$LOG_PREFIX - $LOG_TAG"
		)

		try {
			// The block's outcome comes back as a Result and is logged and returned unchanged;
			// only a thrown error reaches the catch.
			val result = ApiTracer.safeCall(LOG_TAG, RegisterRiderBlock(this, uid, registeredWith, null, 0))

			val responseLog = "\u2b05\ufe0f [RESPONSE] (${System.currentTimeMillis() - startTime}ms) $methodName => $result"
			Log.d("$LOG_PREFIX - $LOG_TAG", responseLog)

			return result
		} catch (throwable: Throwable) {
			val elapsed = System.currentTimeMillis() - startTime
			SharedUtils.logFailure(
				DurationText.format(elapsed, "\u274c [FAILURE] (", "ms) ", methodName),
				" => ",
				throwable.message,
				"$LOG_PREFIX - $LOG_TAG",
				throwable
			)
			throw throwable
		}
	}

	// invoca una funcion remota y devuelve el resultado envuelto
	public suspend fun call(name: String, payload: Map<String, Any?>?): Result<Unit> {
		val LOG_TAG = "DispatchGateway"
		val LOG_PREFIX = "applogs"

		val methodName = "call($name)"

		val startTime = SharedUtils.logRequest(
			"\u27a1\ufe0f [REQUEST] ",
			methodName,
			if (payload != null) SharedUtils.withPrefix(" payload: ", payload) else "",
			"$LOG_PREFIX - $LOG_TAG"
		)

		try {
			// runCatching turns a failed cast, a callable error or an await failure into a failed
			// Result, and the callable's response data is dropped in favour of Unit.
			val result = runCatching {
				(value as FirebaseFunctions).getHttpsCallable(name).call(payload).await()
				Unit
			}

			val responseLog = "\u2b05\ufe0f [RESPONSE] (${System.currentTimeMillis() - startTime}ms) $methodName => $result"
			Log.d("$LOG_PREFIX - $LOG_TAG", responseLog)

			return result
		} catch (throwable: Throwable) {
			val elapsed = System.currentTimeMillis() - startTime
			SharedUtils.logFailure(
				DurationText.format(elapsed, "\u274c [FAILURE] (", "ms) ", methodName),
				" => ",
				throwable.message,
				"$LOG_PREFIX - $LOG_TAG",
				throwable
			)
			throw throwable
		}
	}

	public suspend fun approveQuote(bookingId: String): Result<Unit> {
		return call("approveQuoteCallable", mapOf("bookingId" to bookingId))
	}

	public suspend fun cancelBooking(bookingId: String, reason: String): Result<Unit> {
		// byDriver is always sent as false.
		return call(
			"cancelBookingCallable",
			mapOf("bookingId" to bookingId, "reason" to reason, "byDriver" to false)
		)
	}

	// Both retry helpers hit the same callable and differ only in the mode string, QUICK here and
	// SAME below.
	public suspend fun retryDispatchQuick(bookingId: String): Result<Unit> {
		return call("retryDispatchCallable", mapOf("bookingId" to bookingId, "mode" to "QUICK"))
	}

	public suspend fun retryDispatchSame(bookingId: String): Result<Unit> {
		return call("retryDispatchCallable", mapOf("bookingId" to bookingId, "mode" to "SAME"))
	}

}
