/*
 * Holds suspension state for StorageInstance.fetch: on resume it stores the result, sets the high
 * label bit and calls fetch again with itself as the continuation.
 */
package unnamed

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendingContinuation(val owner: StorageInstance, impl: Continuation<Any?>?): ContinuationImpl(impl) {
  override fun invokeSuspend(value: Result<Any?>): Any? {
    result = value
    labelBits = labelBits or Int.MIN_VALUE
    val outcome = owner.fetch(null, null, this)
    return outcome
  }

  var labelBits = 0

  var result: Any? = null
}
