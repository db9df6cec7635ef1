/*
 * CoroutineScope tied to a View that borrows its parent scope's context. collectInto is written as
 * a suspend state machine: at label 0 it builds a TaggedAction and a SessionTask, then runs a
 * SessionBlock through ScopeRunner.runScoped with the shared pending reference. Label 1 is the
 * path taken when that call resumes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.view.View
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.throwOnFailure

/**
 * Scope bound to a [View]; its context is the one of [parentScope].
 */
class ViewCoroutineScope(
    @JvmField val view: View,
    @JvmField val state: ViewState,
    @JvmField val parentScope: CoroutineScope,
) : CoroutineScope {
    override val coroutineContext: CoroutineContext get() = parentScope.coroutineContext

    /**
     * This AtomicReference starts null, and collectInto passes it to the SessionBlock it starts.
     */
    @JvmField
    val pending = AtomicReference<Any?>(null)

    fun collectInto(f: InputMethodRequest, impl: ContinuationImpl) {
        val frame: CollectIntoContinuation
        // A CollectIntoContinuation with label's sign bit set is a resume of this call, so the bit
        // is cleared and the frame is reused.
        if (impl is CollectIntoContinuation && (impl.label and Int.MIN_VALUE) != 0) {
            frame = impl
            frame.label = frame.label - Int.MIN_VALUE
        } else {
            frame = CollectIntoContinuation(this, impl)
        }
        val result = frame.result
        val label = frame.label
        if (label != 0) {
            if (label != 1) {
                ErrorHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                return
            }
            result.throwOnFailure()
        } else {
            result.throwOnFailure()
            val action = TaggedAction(2, f, this)
            val session = SessionTask(this, null, 5)
            // label becomes 1 before runScoped, so a resume skips straight to the failure check
            // instead of starting another block.
            frame.label = 1
            if (ScopeRunner.runScoped(SessionBlock(action, pending, session, null, 13), frame) === COROUTINE_SUSPENDED) {
                return
            }
        }
        // This is reached when runScoped returns without suspending, or on a successful resume;
        // both paths end at ErrorHelper.unreachable.
        ErrorHelper.unreachable()
    }
}
