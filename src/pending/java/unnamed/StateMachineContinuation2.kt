/*
 * A resumable frame for RefSuspendFunctions.execute, which holds a reference cell, the latest
 * result and a state label. Each resume stores the result and re-enters execute with this same
 * object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class StateMachineContinuation2(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var resultRef: Ref.ObjectRef<*>? = null
    var result: Result<Any?> = Result.success(null)
    var state: Int = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells the callee that it is being resumed.
        this.state = this.state or Integer.MIN_VALUE
        // The first two arguments are null because the call's data is read back from this object.
        return RefSuspendFunctions.execute(null, null, this)
    }
}
