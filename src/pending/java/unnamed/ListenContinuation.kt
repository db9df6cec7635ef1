/*
 * Resumes SessionStore.refreshSession by storing the incoming result, setting label's sign bit and
 * calling refreshSession with null and this continuation. Unlike the other continuations, it
 * ignores that call's return value and returns COROUTINE_SUSPENDED.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ListenContinuation(
    @JvmField val owner: SessionStore,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    @JvmField
    var result: Any? = null
    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        // The listener never completes normally, so this always stays suspended.
        owner.refreshSession(null, this)
        return COROUTINE_SUSPENDED
    }
}
