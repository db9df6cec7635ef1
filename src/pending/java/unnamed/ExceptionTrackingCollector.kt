/*
 * Wraps an emitter so that any exception thrown by upstream is stored in failureRef, then rethrown
 * unchanged.
 */
package unnamed

import kotlin.jvm.internal.Ref

class ExceptionTrackingCollector(
    val upstream: StateFlowEmitter,
    val failureRef: Ref.ObjectRef<Throwable?>
) : StateFlowEmitter {

    override suspend fun emit(value: Any?) {
        try {
            upstream.emit(value)
        } catch (throwable: Throwable) {
            failureRef.element = throwable
            throw throwable
        }
    }
}
