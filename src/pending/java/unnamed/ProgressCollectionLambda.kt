package unnamed

import kotlin.jvm.internal.Ref

class ProgressCollectionLambda(
        private val block: suspend (hc1) -> Unit,
        private val flowHolder: sn1
) : suspend (ji0) -> Unit {
    override suspend fun invoke(scope: ji0) {
        val collected = Ref.BooleanRef()
        // collected starts false and is handed to the wrapped flow; only that flow can set it
        // before the check below.
        val progressFlow = hc1(f30(flowHolder.c as rz, true), tv2(collected, null))
        block(progressFlow)
        // the block has to collect the progress flow before it returns
        if (!collected.element) {
            throw IllegalStateException("You must collect the progress flow")
        }
    }
}
