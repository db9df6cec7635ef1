/*
 * Resumes StateMachine.advance by storing the incoming result, setting label's sign bit and
 * returning whatever advance returns for this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class StepContinuation(
    @JvmField val owner: StateMachine,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    @JvmField
    var label: Int = 0
    /**
     * Holds a RequestToken across suspensions and stays null until assigned.
     */
    @JvmField
    var token: RequestToken? = null
    @JvmField
    var result: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.advance(this)
    }
}
