/*
 * Continuation that holds the saved locals and label of a suspending StorageInstance.call and
 * re-enters that call when resumed. Setting the sign bit of label marks the re-entry, following
 * Kotlin's coroutine state-machine convention, so call continues from its saved state instead of
 * starting fresh.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendingCallContinuation(
    val owner: StorageInstance,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var firstArgument: String? = null
    var secondArgument: String? = null
    var savedLong: Long = 0L
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        val outcome = owner.call(null, null, this)
        if (outcome === COROUTINE_SUSPENDED) {
            return outcome
        }
        return outcome
    }
}
