/*
 * Registers a node for the calling coroutine's Job with holder, calls e on holder.b and runs
 * block. It then clears the node if it is still current and calls g(null), both also when block
 * throws.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class LockedBlockRunner<T>(
    private val holder: LockHolder,
    private val block: suspend () -> T
) {
    suspend fun CoroutineScope.run(): T {
        val owner = coroutineContext[Job]!!
        val enqueueNode = LockElement(LockPriority.Default, owner)
        holder.a(enqueueNode)
        val lock = holder.b
        lock.e()
        try {
            return try {
                block()
            } finally {
                // Clear the current holder only if it is still this node
                holder.a.compareAndSet(enqueueNode, null)
            }
        } finally {
            lock.g(null)
        }
    }
}
