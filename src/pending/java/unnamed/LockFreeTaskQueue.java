package unnamed;

/**
 * Lock-free queue of tasks kept in a state object that is swapped for its copy by compare-and-swap.
 */
public class LockFreeTaskQueue {

    /**
     * The offset is looked up by the field name "_cur$volatile", so renaming that field breaks
     * class initialization.
     */
    public static final long curOffset;
    static {
        try {
            curOffset = UnsafeHolder.unsafe.objectFieldOffset(
                    LockFreeTaskQueue.class.getDeclaredField("_cur$volatile"));
        } catch (Throwable ex) {
            // rethrow lets the original Throwable, checked ones included, escape the static
            // initializer. The throw keeps curOffset definitely assigned.
            throw rethrow(ex);
        }
    }

    /**
     * Every queue starts with a fresh state object built with 8 and false.
     */
    private volatile Object _cur$volatile = new QueueState(8, false);

    /**
     * Returns {@code true} if the task was added to this queue and {@code false}
     * if this queue is closed.
     */
    public final boolean enqueue(Runnable runnable) {
        while (true) {
            QueueState cur = (QueueState) UnsafeHolder.unsafe.getObjectVolatile(this, curOffset);
            // Code 0 means added and 2 means refused. Code 1, and any other code, falls through to
            // replacing the state and retrying with a fresh read.
            switch (cur.addTask(runnable)) {
                case 0: return true;
                case 2: return false;
                case 1:
                    QueueState newState = cur.copy();
                    // Swap in the copy unless another thread already replaced the state
                    do {
                        if (UnsafeHolder.unsafe.compareAndSwapObject(this, curOffset, cur, newState)) {
                            break;
                        }
                    } while (UnsafeHolder.unsafe.getObjectVolatile(this, curOffset) == cur);
            }
        }
    }

    /**
     * Closes the queue.
     */
    public final void shutdown() {
        while (true) {
            QueueState state = (QueueState) UnsafeHolder.unsafe.getObjectVolatile(this, curOffset);
            // close() marks the state closed and reports true, also when it already was, so repeated
            // calls do nothing; a frozen state reports false and is replaced by its copy first.
            if (state.close()) {
                return;
            }
            QueueState newState = state.copy();
            // Swap in the copy unless another thread already replaced the state
            while (true) {
                if (UnsafeHolder.unsafe.compareAndSwapObject(this, curOffset, state, newState)) {
                    break;
                }
                if (UnsafeHolder.unsafe.getObjectVolatile(this, curOffset) != state) {
                    break;
                }
            }
        }
    }

    /**
     * Returns the current size of the queue.
     */
    public final int size() {
        QueueState state = (QueueState) UnsafeHolder.unsafe.getObjectVolatile(this, curOffset);
        long stateBits = UnsafeHolder.unsafe.getLongVolatile(state, QueueState.stateOffset);
        // upper 30-bit field minus lower 30-bit field, masked to 30 bits
        return 0x3fffffff & (int) ((stateBits & 0xfffffffc0000000L) >> 30) - (int) (0x3fffffffL & stateBits);
    }

    /**
     * Takes the next task from the queue.
     */
    public final Object dequeue() {
        while (true) {
            QueueState cur = (QueueState) UnsafeHolder.unsafe.getObjectVolatile(this, curOffset);
            Object res = cur.takeTask();
            // Only QueueState.EMPTY causes a copy and retry. Any other result, null included, is
            // returned as is.
            if (res != QueueState.EMPTY) return res;
            QueueState newState = cur.copy();
            // Swap in the copy unless another thread already replaced the state
            while (true) {
                if (UnsafeHolder.unsafe.compareAndSwapObject(this, curOffset, cur, newState)) {
                    break;
                }
                if (UnsafeHolder.unsafe.getObjectVolatile(this, curOffset) != cur) {
                    break;
                }
            }
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable be thrown without declaring it. The method
     * never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
