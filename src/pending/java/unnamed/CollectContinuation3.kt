/*
 * Resume frame for SourceFlow.collect. On resume, invokeSuspend stores the result, sets label's
 * sign bit so collect reuses this frame, and calls collect again; savedFlow and savedCollector are
 * fields collect can use to hold its flow and collector.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation frame for [SourceFlow.collect].
 */
class CollectContinuation3(
    @JvmField val flow: SourceFlow,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label = 0

    @JvmField
    var savedFlow: SourceFlow? = null

    @JvmField
    var savedCollector: StateFlowEmitter? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        return flow.collect(null, this)
    }
}
