/*
 * Returns a suspend writer block that bumps the actor state's atomic counter into counterRef,
 * writes key, and optionally reports a PreferenceChanged event to owner.store.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

fun CounterIncrementLambda(
    counterRef: Ref.IntRef,
    owner: RetryPolicy,
    key: Any?,
    logEnabled: Boolean
): suspend (DataWriter) -> Unit = { writer ->
    val empty = owner.actor()
    counterRef.element = (empty.state.counter as AtomicInteger).incrementAndGet()
    writer.write(key)
    if (logEnabled) owner.store.onModified(
        PreferenceChanged(key?.hashCode() ?: 0, counterRef.element, key)
    )
}
