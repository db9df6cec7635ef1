/*
 * Resume frame for SuspendResultSource.request. On resume, invokeSuspend stores the incoming
 * value, sets label's sign bit so request reuses this frame rather than wrapping a new one, and
 * re-enters request with a null argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation frame for [SuspendResultSource.request]. */
class ByInvokeContinuation(
    @JvmField val owner: SuspendResultSource,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {

    @JvmField
    var result: Any? = null

    @JvmField
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        val res = owner.request(null, this)
        return when {
            res === COROUTINE_SUSPENDED -> res
            else -> Result<Any?>(res)
        }
    }
}
