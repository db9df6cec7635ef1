package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.sync.Mutex

public class TransactionRunner(name: String) {
    private val mutex = Mutex()

    // Atomic counter read by [getActiveCount].
    private val activeCounter: TaggedHolder = TaggedHolder(6)

    /**
     * Current value of the counter held in [activeCounter].
     */
    public fun getActiveCount(): Int? =
        (activeCounter.`value` as AtomicInteger).get()

    private val scope: TransactionScope = TransactionScope(ScopeContext(2, null, 1), 3)

    /**
     * Runs [transactionBlock] while holding this runner's mutex.
     *
     * This method suspends until the lock is acquired, runs [transactionBlock],
     * and releases the lock automatically (even on exception).
     */
    public suspend fun <R> withLock(transactionBlock: suspend () -> R): R {
        // The lock is taken outside try, so a wait cancelled before acquiring never reaches unlock
        // on a mutex this call does not hold.
        mutex.lock()
        try {
            return transactionBlock()
        } finally {
            mutex.unlock()
        }
    }

    /**
     * Tries to take the mutex without suspending on contention.
     *
     * Uses [Mutex.tryLock]; [transactionBlock] always runs and receives whether
     * the lock was acquired. The mutex is released in a finally block only if it
     * was acquired, and the function returns the block's value.
     */
    public suspend fun <R> withTryLock(transactionBlock: suspend (Boolean) -> R): R {
        // tryLock returns immediately. The flag lets the block decide how to proceed without the
        // lock, and keeps a failed attempt from unlocking a mutex held elsewhere.
        val isMutextWasLocked = mutex.tryLock()
        try {
            return transactionBlock(isMutextWasLocked)
        } finally {

            if (isMutextWasLocked) {
                mutex.unlock()
            }
        }
    }
}
