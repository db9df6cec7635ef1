/*
 * Bound function reference whose invoke, for a null first argument, reads a timeout and a
 * measuring function from the other two arguments. It builds a DensityScale from the receiving
 * view's current density and font scale, then attaches a DensityBlock to that view through the
 * shared ViewRegistry. Any non-null first argument goes to ErrorUtils.fail instead.
 */
package unnamed

import android.view.View
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound function reference that attaches a density-aware block to the receiving view,
 * using the view's display density and font scale.
 */
class ViewDensityFunction(
    arity: Int,
    identifier: Int,
    type: Class<*>,
    receiver: Any?,
    name: String,
    signature: String
) : FunctionReferenceImpl(
    arity,
    identifier,
    type,
    receiver,
    name,
    signature
),
    Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        if (p1 == null) {
            val timeoutMillis = (p2 as TimeoutHolder).value
            val measurer = p3 as Function1<*, *>
            // The bound receiver must be a HostView, or this cast throws.
            val view: View = receiver as HostView
            val resources = view.context.resources
            val density = resources.displayMetrics.density
            val fontScale = resources.configuration.fontScale
            val scale = DensityScale(density, fontScale)
            val constraints = DensityBlock(scale, timeoutMillis, measurer)
            // The result of attach is returned unchanged.
            return ViewRegistry.shared.attach(view, null, constraints)
        }
        ErrorUtils.fail()
        return null
    }

}
