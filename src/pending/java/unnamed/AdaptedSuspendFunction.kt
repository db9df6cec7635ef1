/*
 * Adapts a function reference into a two-argument function whose body depends on variant. Variant
 * 0 casts the arguments to a Composer and an Int of changed flags and renders the
 * ComposableContent receiver. Any other variant unwraps a PackedValue and launches a DispatchTask
 * for the GestureHandler receiver on its host's coroutine scope, then returns Unit without
 * suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendFunction
import kotlin.jvm.internal.AdaptedFunctionReference

class AdaptedSuspendFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val variant: Int) : AdaptedFunctionReference(arity, receiver, owner, name, signature, flags), Function2<Any?, Any?, Any?>, SuspendFunction {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                (receiver as ComposableContent).render(composer, changed)
                return Unit
            }

            else -> {
                val packed = (p1 as PackedValue).packed
                // The continuation is only cast and is not otherwise used.
                p2 as Continuation<*>
                val handler = receiver as GestureHandler
                Launcher.launch(handler.host.coroutineScope(), null, DispatchTask(handler, packed, null, 1), 3)
                return Unit
            }
        }
    }
}
