/*
 * A two-argument suspend lambda that waits on a timeout value, with the work chosen by kind. Kind
 * 0 runs a timed task, kind 1 animates, kind 2 waits and then fails a pending continuation, and
 * kind 3 counts down to a deadline, publishing the seconds left. invoke builds a fresh copy
 * through create and starts it. Each resume re-enters invokeSuspend, with label recording which
 * suspension point it is returning from.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * For kinds 0 to 2, timeoutMillis is a duration. For kind 3 it is an absolute time on the
 * System.currentTimeMillis clock, because the code subtracts the current time from it.
 */
class TimedSuspendLambda(val timeoutMillis: Long, val target: Any?, completion: Continuation<Any?>?, val kind: Int) :
SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var label: Int = 0

    /**
     * The two constructors take the same values in a different order and set the same fields.
     */
    constructor(target: Any?, timeoutMillis: Long, completion: Continuation<Any?>?, kind: Int) : this(timeoutMillis, target, completion, kind)

    /**
     * The value argument is ignored. Every kind other than 0, 1 and 2 is treated as the countdown
     * and rebuilt with kind 3.
     */
    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (kind) {
            0 -> TimedSuspendLambda(target as TimedTaskOwner, timeoutMillis, completion as Continuation<Any?>, 0)
            1 -> TimedSuspendLambda(target as AnimationOwner, timeoutMillis, completion as Continuation<Any?>, 1)
            2 -> {
                val timeout = target as PendingTimeout
                TimedSuspendLambda(timeoutMillis, timeout, completion as Continuation<Any?>, 2)
            }
            else -> {
                val countdown = target as CountdownViewModel
                TimedSuspendLambda(timeoutMillis, countdown, completion as Continuation<Any?>, 3)
            }
        }
    }

    public override operator fun invoke(p1: Any?, p2: Any?): Any? {
        // Each call gets its own copy, so it starts at label 0 and does not share progress with
        // earlier calls.
        return (create(p1, p2 as Continuation<*>) as TimedSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (kind) {
            0 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        label = 1
                        // label is set to 1 before the call, so that a later resume goes to the
                        // branch that only rethrows a failure.
                        if ((target as TimedTaskOwner).task.runFor(timeoutMillis, this) === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED
                        else Unit
                    }
                    1 -> {
                        result.throwOnFailure()
                        Unit
                    }
                    else -> {
                        Diagnostics.fail("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
            1 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        label = 1
                        if (AnimationOwner.animateTo(target as AnimationOwner, RouteMath(timeoutMillis), AnimationSpecs.defaultSpec, this) === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED
                        else Unit
                    }
                    1 -> {
                        result.throwOnFailure()
                        Unit
                    }
                    else -> {
                        Diagnostics.fail("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
            2 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        label = 1
                        // The wait is split so the two delays add up to timeoutMillis. For
                        // example, 500 gives a 492 ms delay and then an 8 ms delay.
                        if (Delays.delay(timeoutMillis - 8L, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        label = 2
                        if (Delays.delay(8L, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        result.throwOnFailure()
                        label = 2
                        // A resume after the first delay comes here and still runs the final 8 ms
                        // delay.
                        if (Delays.delay(8L, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    2 -> {
                        result.throwOnFailure()
                    }
                    else -> {
                        Diagnostics.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Only after both delays is the stored continuation failed with ElapsedMillis. If
                // none is stored, nothing is resumed.
                val continuation = (target as PendingTimeout).continuation
                if (continuation != null) {
                    continuation.resumeWith(Result.failure(ElapsedMillis(timeoutMillis)))
                }
                Unit
            }
            else -> {
                when (label) {
                    // Starting and resuming after a one-second delay run the same loop body.
                    0, 1 -> {
                        result.throwOnFailure()
                        do {
                            // A deadline 10,500 ms away gives 10 seconds, because integer division
                            // drops the fraction. A past deadline would give a negative value,
                            // which is set to 0.
                            var secondsLeft = ((timeoutMillis - System.currentTimeMillis()) / 1000L).toInt()
                            if (secondsLeft < 0) {
                                secondsLeft = 0
                            }
                            val state = (target as CountdownViewModel).state
                            // The compare-and-set retries if another writer changes the state
                            // between the read and the write, so that update is not lost.
                            while (true) {
                                val value = state.value
                                if (state.compareAndSet(value, CountdownState.copyWith(value as CountdownState, null, false, 0, null, false, secondsLeft > 0, secondsLeft, 1279))) {
                                    break
                                }
                            }
                            // Zero seconds is published once before the coroutine returns.
                            if (secondsLeft <= 0) {
                                return Unit
                            }
                            label = 1
                        } while (Delays.delay(1000L, this) !== COROUTINE_SUSPENDED)
                        COROUTINE_SUSPENDED
                    }
                    else -> {
                        Diagnostics.fail("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
        }
    }
}
