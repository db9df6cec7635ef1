/*
 * invokeSuspend ORs Int.MIN_VALUE into labelBits, which sets only the sign bit and leaves the
 * lower bits unchanged. It then passes a null first argument to execute, so the owner resumes from
 * the stored result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation of ContinuationOwner.execute: stores the resumed result and re-enters the owner
internal class SuspendContinuation<I>(
    private val owner: ContinuationOwner,
    completion: Continuation<I>?,
) : ContinuationImpl(completion as Continuation<Any?>?) {
    var result: Any? = null
    var labelBits: Int = 0

    var onResult: ((I) -> Unit)? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        labelBits = labelBits or Int.MIN_VALUE
        return owner.execute(null, this)
    }
}
