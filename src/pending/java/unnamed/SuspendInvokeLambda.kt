/*
 * Two-argument suspend lambda that runs DeferredWorker.runWork once. invoke never runs the
 * receiver itself: it builds a fresh copy through create and starts that copy with Unit. Each
 * invocation therefore begins at label 0. invokeSuspend uses label as its state, where 0 calls
 * runWork and 1 is the resume after runWork suspended. Mode 0 and any other mode follow the same
 * steps.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class SuspendInvokeLambda(
    @JvmField val owner: DeferredWorker,
    completion: Continuation<Any?>?,
    @JvmField val mode: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    @JvmField
    var label = 0

    /**
     * The copy keeps owner, and any mode other than 0 collapses to 1. For example, mode 7 yields a
     * copy with mode 1. The value argument is not stored.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val continuation = completion as Continuation<Any?>
        return when (mode) {
            0 -> SuspendInvokeLambda(owner, continuation, 0)
            else -> SuspendInvokeLambda(owner, continuation, 1)
        }
    }

    /**
     * The first argument must be a CoroutineScope and the second a Continuation, or the casts
     * throw.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        val scope = o as CoroutineScope
        val continuation = o1 as Continuation<*>
        return when (mode) {
            0 -> (create(scope, continuation) as SuspendInvokeLambda).invokeSuspend(Result.success<Any?>(Unit))
            else -> (create(scope, continuation) as SuspendInvokeLambda).invokeSuspend(Result.success<Any?>(Unit))
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        var outcome: Any? = Unit
        when (mode) {
            0 -> {
                when (this.label) {
                    0 -> {
                        result.getOrThrow()
                        // label is set to 1 before runWork, so a later resume of this continuation
                        // takes branch 1 instead of calling runWork a second time.
                        this.label = 1

                        // If runWork completes without suspending, its return value is discarded
                        // and outcome stays Unit.
                        if (owner.runWork(this) === suspended) outcome = suspended
                    }
                    1 -> {
                        // Resumed after runWork suspended: a failure from runWork is rethrown
                        // here, otherwise Unit is returned.
                        result.getOrThrow()
                    }
                    else -> {
                        // Any label other than 0 or 1 ends here, and null is returned if
                        // illegalState returns.
                        ErrorHelper.illegalState("call to 'resume' before 'invoke' with coroutine")

                        outcome = null
                    }
                }
                return outcome
            }
            else -> {
                // Same state machine as mode 0.
                when (this.label) {
                    0 -> {
                        result.getOrThrow()
                        this.label = 1

                        if (owner.runWork(this) === suspended) outcome = suspended
                    }
                    1 -> {
                        result.getOrThrow()
                    }
                    else -> {
                        ErrorHelper.illegalState("call to 'resume' before 'invoke' with coroutine")

                        outcome = null
                    }
                }
                return outcome
            }
        }
    }
}
