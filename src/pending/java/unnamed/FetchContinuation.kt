/*
 * Holds suspended state for AuthRepository.reportPrice: on resumption it stores the incoming
 * result, sets label's sign bit and calls reportPrice again with itself. uid, email and timestamp
 * keep values across the suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FetchContinuation(
    @JvmField val owner: AuthRepository,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    @JvmField
    var result: Any? = null
    @JvmField
    var label: Int = 0
    @JvmField
    var uid: String? = null
    @JvmField
    var email: String? = null
    @JvmField
    var timestamp: Long = 0L

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit is set while the lower bits of label are left unchanged.
        label = label or Int.MIN_VALUE
        val res = owner.reportPrice(this)
        // COROUTINE_SUSPENDED passes through unchanged so the caller keeps waiting; any other
        // value is returned as is.
        return res
    }
}
