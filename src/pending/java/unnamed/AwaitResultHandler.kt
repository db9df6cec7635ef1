/*
 * Function reference that unwraps the result of an AwaitingJob await. A CompletedWithError result
 * rethrows its cause, and any other value is returned unchanged. The shared INSTANCE carries arity
 * 3 and the onAwaitInternalProcessResFunc reference metadata.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

class AwaitResultHandler(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(job: Any?, ignoredParam: Any?, result: Any?): Any? {
        // The job is only type-checked and is not otherwise used.
        job as AwaitingJob
        if (result is CompletedWithError) {
            throw result.cause
        }
        return result
    }

    companion object {
        @JvmField
        val INSTANCE = AwaitResultHandler(
            3,
            AwaitingJob::class.java,
            "onAwaitInternalProcessResFunc",
            "onAwaitInternalProcessResFunc(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;",
            0
        )
    }
}
