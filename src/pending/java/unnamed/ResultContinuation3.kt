/*
 * Continuation state for outer.execute: on resume it stores the result, flags label and calls
 * execute again with null, false and itself.
 */
package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class ResultContinuation3(
    val outer: DataStore,
    continuation: ContinuationImpl?
) : ContinuationImpl(continuation) {
    var result: Any? = null
    var label: Int = 0
    var intRef: Ref.IntRef? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // the sign bit marks this call as a resumption
        this.label = this.label or Int.MIN_VALUE
        return this.outer.execute(null, false, this)
    }
}
