package unnamed

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Reads the flag at [index] from the given node and stores it in [result].
 */
class BooleanIndexLambda(
    @JvmField val result: Ref.ObjectRef<Any?>,
    @JvmField val index: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // p1 must be a FlagNode. The flag is both stored in result and returned.
        val value = (p1 as FlagNode).flagAt(index)
        result.element = value
        return value
    }
}
