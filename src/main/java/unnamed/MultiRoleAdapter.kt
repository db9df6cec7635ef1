/*
 * Wraps user lookups and writes in timed request, response and failure logging under one tag. The
 * first constructor picks the payload from kind: a Firestore instance for 17, an empty HashSet for
 * any other value. The second constructor takes both as given. observeUser builds a flow from a
 * suspend block, maps it and wraps it in logged output. upsertUser and getUser log the request,
 * run their work through ApiTracer.safeCall, log the outcome with elapsed milliseconds, and on a
 * throw log the failure and rethrow.
 */
package unnamed

import android.util.Log
import com.beldania.laynfleet.core.model.User
import com.google.firebase.firestore.FirebaseFirestore

class MultiRoleAdapter {
    val kind: Int
    val payload: Any

    constructor(kind: Int) {
        this.kind = kind
        this.payload = when (kind) {
            17 -> FirebaseFirestore.getInstance()
            else -> HashSet<Any>()
        }
    }

    constructor(payload: Any, kind: Int) {
        this.kind = kind
        this.payload = payload
    }

    fun observeUser(uid: String): LoggedFlow {
        val source = Flows.create(SuspendBlock(this, uid, null, 16))
        val flow = MappedFlow(source, 1)
        return FlowLogging.logged(
            "FirestoreUserRepository",
            "observeUser(uid=$uid)",
            mapOf("uid" to uid),
            flow
        )
    }

    suspend fun upsertUser(user: User): Result<Any?> {
        val request = "upsertUser(uid=${user.uid})"
        val params = mapOf("uid" to user.uid, "fullName" to user.fullName, "phone" to user.phone)
        val tag = "applogs - ".plus("FirestoreUserRepository")
        // The returned value serves as the start time in milliseconds for the elapsed time on both
        // the response and failure paths.
        val start = SharedUtils.logRequest("\u27a1\ufe0f [REQUEST] ", request, " payload: $params", tag)
        try {
            val result = ApiTracer.safeCall("FirestoreUserRepository") { GoogleSignInLambda(10, user, this).invoke() }
            Log.d(tag, "\u2b05\ufe0f [RESPONSE] (" + (System.currentTimeMillis() - start) + "ms) " + request + " => " + result)
            // The Result is returned without unwrapping, so a failure held inside it reaches the
            // caller as a value and is logged as a response, not a failure.
            return result
        } catch (e: Throwable) {
            val elapsed = System.currentTimeMillis() - start
            SharedUtils.logFailure("\u274c [FAILURE] (${elapsed}ms) $request", " => ", e.message, tag, e)
            throw e
        }
    }

    suspend fun getUser(uid: String): Any? {
        val request = "getUser(uid=$uid)"
        val params = mapOf("uid" to uid)
        val tag = "applogs - ".plus("FirestoreUserRepository")
        val start = SharedUtils.logRequest("\u27a1\ufe0f [REQUEST] ", request, " payload: $params", tag)
        try {
            val result = ApiTracer.safeCall("FirestoreUserRepository") { GoogleSignInLambda(9, this, uid).invoke() }
            // Unlike upsertUser, this unwraps the Result, so a failure inside it is thrown here
            // and lands in the catch below.
            val value = result.getOrThrow()
            Log.d(tag, "\u2b05\ufe0f [RESPONSE] (" + (System.currentTimeMillis() - start) + "ms) " + request + " => " + value)
            return value
        } catch (e: Throwable) {
            val elapsed = System.currentTimeMillis() - start
            SharedUtils.logFailure("\u274c [FAILURE] (${elapsed}ms) $request", " => ", e.message, tag, e)
            throw e
        }
    }
}
