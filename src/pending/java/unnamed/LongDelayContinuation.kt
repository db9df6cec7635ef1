/*
 * Resumes a suspended TimedLoader.runTimed call: it stores the incoming result, sets the sign bit
 * of flags and calls runTimed again with itself and a time of 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class LongDelayContinuation(private val owner: TimedLoader, completion: ContinuationImpl?) :
    ContinuationImpl(completion) {

    var savedTime: Long = 0L
    var result: Result<Any?> = Result.success(null)
    var flags: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.flags = flags or Integer.MIN_VALUE
        return owner.runTimed(0L, this)
    }
}
