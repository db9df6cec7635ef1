/*
 * Suspend block that fetches a Huawei push token for a context and sender id and wraps it as an
 * HMS push registration. The suppressions let it extend the standard library's internal
 * SuspendLambda as a two-argument function. Only variant 3 is handled, and any other value throws
 * IllegalArgumentException. invoke builds a fresh instance through create, which stores the scope
 * as subject, then runs invokeSuspend at once. The body never suspends, so invoke returns the
 * registration or null directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package unnamed

import android.content.Context
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import com.huawei.hms.aaid.HmsInstanceId
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

class TaskSuspendLambda : SuspendLambda, Function2<Any?, Any?, Any?> {

    private val variant: Int
    var subject: Any? = null
    val first: Any?
    val second: Any?

    constructor(subject: Any?, first: Any?, second: Any?, completion: Continuation<Any?>?, variant: Int) : super(2, completion) {
        this.variant = variant
        this.subject = subject
        this.first = first
        this.second = second
    }

    /**
     * Leaves subject null; create sets it to the scope value.
     */
    constructor(first: Any?, second: Any?, completion: Continuation<Any?>?, variant: Int) : super(2, completion) {
        this.variant = variant
        this.first = first
        this.second = second
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        val created = when (variant) {
            3 -> TaskSuspendLambda(first as Context, second as String, continuation, 3).also { it.subject = value }
            else -> throw IllegalArgumentException("TaskSuspendLambda variant $variant is not in the build")
        }
        return created as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (variant) {
            3 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as TaskSuspendLambda).invokeSuspend(Result.success(Unit))
            else -> throw IllegalArgumentException("TaskSuspendLambda variant $variant is not in the build")
        }
    }

    public override fun invokeSuspend(input: Result<Any?>): Any? {
        return when (variant) {
            3 -> {
                subject as CoroutineScope
                // Rethrows if the coroutine was resumed with a failure.
                input.getOrThrow()
                val ctx = first as Context
                val senderId = second as String
                try {
                    val token = HmsInstanceId.getInstance(ctx).getToken(senderId, "HCM")
                    // A null or blank token gives null rather than a registration.
                    if (token != null && !token.isBlank()) PushRegistration(PushProvider.HMS, token) else null
                } catch (e: Throwable) {
                    // Every failure of the token call is logged and turned into null, so callers
                    // see no exception from it.
                    Log.e("applogs - PushTokens", "HMS Push token fetch failed", e)
                    null
                }
            }
            else -> throw IllegalArgumentException("TaskSuspendLambda variant $variant is not in the build")
        }
    }
}
