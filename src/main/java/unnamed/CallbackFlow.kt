/*
 * A flow whose collection runs a producer block that sends values into a channel, using the given
 * context, buffer capacity and overflow policy. ChannelFlow calls create to copy it with changed
 * settings, and calls collectTo to run the block.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.internal.ChannelFlow

@OptIn(InternalCoroutinesApi::class)
internal class CallbackFlow<T>(
    @JvmField public val block: suspend ProducerScope<T>.() -> Unit,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = Channel.BUFFERED,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
    /**
     * The copy shares the same block and takes only the new settings.
     */
    override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): ChannelFlow<T> =
        CallbackFlow(block, context, capacity, onBufferOverflow)

    public override suspend fun collectTo(scope: ProducerScope<T>) {
        // The block sends through this scope's channel, so it only returns once it is done
        // producing.
        block.invoke(scope)
        // The block has to end in awaitClose, which leaves the channel closed for send
        if (!scope.isClosedForSend) error(
            "'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\n" +
                    "Otherwise, a callback/listener may leak in case of external cancellation.\n" +
                    "See callbackFlow API documentation for the details."
        )
    }

    override fun toString(): String = "block[$block] -> ${super.toString()}"
}
