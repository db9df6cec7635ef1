// Variants 0-2 and 4 of TaskSuspendLambda (src/main/java/unnamed/TaskSuspendLambda.kt) kept out of the build, as they were.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

class TaskSuspendLambda : SuspendLambda, Function2<Any?, Any?, Any?> {

    /**
     * Selects which of the four behaviors create, invoke and invokeSuspend run; any value other
     * than 0, 1 or 2 takes the variant-4 path.
     */
    private val variant: Int
    /**
     * The receiver: a state holder of items for variant 0, otherwise the scope, sink or booking
     * id.
     */
    var subject: Any? = null
    val first: Any?
    val second: Any?

    constructor(subject: Any?, first: Any?, second: Any?, completion: Continuation<Any?>?, variant: Int) : super(2, completion) {
        this.variant = variant
        this.subject = subject
        this.first = first
        this.second = second
    }

    constructor(first: Any?, second: Any?, completion: Continuation<Any?>?, variant: Int) : super(2, completion) {
        this.variant = variant
        this.first = first
        this.second = second
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        val created = when (variant) {
            // Variant 0 keeps its own subject and ignores value; variants 1 and 2 take value as
            // subject.
            0 -> TaskSuspendLambda(subject as StateHolder<*>, first as TripSession, second as ExcludedSet, continuation, 0)
            1 -> TaskSuspendLambda(first as SinkKey, second as Long?, continuation, 1).also { it.subject = value }
            2 -> TaskSuspendLambda(first as Notifier, second as TrackTarget, continuation, 2).also { it.subject = value }
            else -> TaskSuspendLambda(subject as String?, first as RealtimeDb, second as Function0<*>, continuation, 4)
        }
        return created as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (variant) {
            0 -> {
                (create(p1 as TaskScope, p2 as Continuation<*>) as TaskSuspendLambda).invokeSuspend(Result.success(Unit))
                Unit
            }
            1 -> {
                (create(p1 as ValueSink, p2 as Continuation<*>) as TaskSuspendLambda).invokeSuspend(Result.success(Unit))
                Unit
            }
            // Only variant 2 returns what invokeSuspend produced; the others discard it and return
            // Unit.
            2 -> (create(p1 as TaskScope, p2 as Continuation<*>) as TaskSuspendLambda).invokeSuspend(Result.success(Unit))
            else -> {
                (create(p1 as TaskScope, p2 as Continuation<*>) as TaskSuspendLambda).invokeSuspend(Result.success(Unit))
                Unit
            }
        }
    }

    public override fun invokeSuspend(input: Result<Any?>): Any? {
        return when (variant) {
            0 -> {
                input.getOrThrow()
                // Reads the holder's current value once, so later changes do not affect this pass.
                val items = (subject as StateHolder<*>).value as Set<Item>
                val session = first as TripSession
                val excluded = second as ExcludedSet
                // Each item of the set is pushed once unless the session's entries already contain
                // it or it is excluded; the order follows the set's iteration.
                for (item in items) {
                    if (!(session.state().entries.source.value as List<*>).contains(item) && !excluded.contains(item)) {
                        session.state().push(item)
                    }
                }
                Unit
            }
            1 -> {
                input.getOrThrow()
                val sink = subject as ValueSink
                // The Long value may be null and is stored as given.
                sink.put(first as SinkKey, second as Long?)
                Unit
            }
            2 -> {
                input.getOrThrow()
                val scope = subject as TaskScope
                val notifier = first as Notifier
                val trackingState = second as TrackTarget
                // Two polling tasks, modes 1 and 2, share the notifier and tracking target; the
                // value of the second start call is the block's result.
                Launcher.start(scope, null, PollTask(notifier, trackingState, null, 1), 1)
                Launcher.start(scope, null, PollTask(notifier, trackingState, null, 2), 1)
            }
            else -> {
                input.getOrThrow()
                val bookingId = subject as String?
                if (bookingId != null && !TextChecks.isBlank(bookingId)) {
                    val db = first as RealtimeDb
                    // The listener is registered before the callback runs.
                    db.observe("activeBooking/$bookingId", ValueListener(18))
                    (second as Function0<*>).invoke()
                }
                Unit
            }
        }
    }
}
