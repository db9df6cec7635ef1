/*
 * Keeps the suspended state of TripEtaCollector.emit. label and result survive suspension, and
 * each resume stores the result and calls emit again with this same continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FlowEmitContinuation: ContinuationImpl {
    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    @JvmField
    val owner: TripEtaCollector

    constructor(
        owner: TripEtaCollector,
        completion: Continuation<Any?>?) : super(completion) {
        this.owner = owner
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // mark the continuation as resumed before re-entering emit
        this.label = this.label or Int.MIN_VALUE
        return this.owner.emit(null, this)
    }
}
