/*
 * Resumes a suspended AuthApis.retryDispatchSame call. It stores the incoming result, sets the
 * sign bit of flags and calls that method again with a null first argument and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.Result
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResultContinuation2(private val owner: AuthApis, completion: ContinuationImpl?) :
    ContinuationImpl(completion) {

    var result: Result<Any?> = Result.success(null)
    var flags: Int = 0

    public override fun invokeSuspend(value: Result<Any?>): Any? {
        this.result = value
        this.flags = flags or Integer.MIN_VALUE
        val output = owner.retryDispatchSame(null, this)
        // The suspended marker and any other output pass through as they are.
        return output
    }
}
