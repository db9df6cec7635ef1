/*
 * Resuming stores the result, sets the label's sign bit and calls TimeoutSupport.await with 0L,
 * null and this continuation, whose fields hold the suspended state.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class TimeoutContinuation(
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    @JvmField var label: Int = 0
    @JvmField var result: Any? = null
    @JvmField var ref: Ref.ObjectRef<*>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return TimeoutSupport.await(0L, null, this)
    }
}
