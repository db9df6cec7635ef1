/*
 * Declares one action that takes SignInOptions and uses a SuspendLambda as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.SuspendLambda

interface SuspendAction {
    fun perform(options: SignInOptions, lambda: SuspendLambda): Any?
}
