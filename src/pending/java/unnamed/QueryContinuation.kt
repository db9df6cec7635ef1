/*
 * Resumes DriverQueryService.requestSeatPreview by storing the incoming result and setting label's
 * sign bit. It then passes null for both arguments and itself as the continuation. Whatever that
 * call returns goes straight back to the caller.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

class QueryContinuation(
    @JvmField val owner: DriverQueryService,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    @JvmField
    var result: Any? = null
    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        val res = owner.requestSeatPreview(null, null, this)
        // A real value is returned as is; the caller wraps it in Result.success.
        return res
    }
}
