/*
 * Resuming this continuation stores the result, flags the label's sign bit and re-enters
 * IterableOwner.step with null arguments, passing itself along.
 */
package unnamed

import java.io.Serializable
import java.util.Iterator
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation state for IterableOwner.step: keeps the current key and iterator across suspensions.
class IteratorContinuation(
    val isPrimary: IterableOwner,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    @JvmField
    var label = 0

    @JvmField var result: Any? = null
    @JvmField var currentKey: Serializable? = null
    @JvmField var iterator: Iterator<*>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Only the top bit is set, so label 2 becomes Int.MIN_VALUE + 2.
        label = this.label or Int.MIN_VALUE
        return isPrimary.step(null, null, this)
    }
}
