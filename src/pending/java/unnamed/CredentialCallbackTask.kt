/*
 * Wraps a callback and a shared object reference as a no-argument function whose mode picks which
 * CredentialProviderController companion helper receives them.
 */
package unnamed

import androidx.credentials.playservices.controllers.CredentialProviderController
import kotlin.jvm.internal.Ref

class CredentialCallbackTask(
    val callback: Function1<*, *>,
    val call: Ref.ObjectRef<*>,
    val mode: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (mode) {
            // Any nonzero mode takes the else branch.
            0 -> CredentialProviderController.Companion.b(callback, call)
            else -> CredentialProviderController.Companion.a(callback, call)
        }
    }
}
