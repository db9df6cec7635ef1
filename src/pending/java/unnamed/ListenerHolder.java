/*
 * Keeps a listener, a ListenerKey built from it and a key string, and the executor on which
 * notifications run. Construction rejects a null listener or executor and an empty key. clear
 * drops both references, and post wraps a notifier in a DispatchRunnable and hands it to the
 * executor.
 */
package unnamed;

import android.os.Looper;

import java.util.concurrent.Executor;

public final class ListenerHolder {

    public final Executor executor;
    /**
     * Volatile so a clear on one thread is seen by tasks already queued on the executor's thread.
     */
    public volatile Object listener;
    public volatile ListenerKey holder;

    public ListenerHolder(Looper looper, Object listener, String listenerKey) {
        // Delivery happens on the given looper's thread through a LooperExecutor.
        this.executor = new LooperExecutor(looper);
        Checks.checkNotNull(listener, "Listener must not be null");
        this.listener = listener;
        Checks.checkNotEmpty(listenerKey);
        this.holder = new ListenerKey(listener, listenerKey);
    }

    public final void clear() {
        this.listener = null;
        this.holder = null;
    }

    public final void post(ListenerNotifier notifier) {
        DispatchRunnable runnable = new DispatchRunnable(23, this, notifier, false);
        executor.execute(runnable);
    }

    public ListenerHolder(Object listener, String listenerKey, Executor executor) {
        Checks.checkNotNull(executor, "Executor must not be null");
        this.executor = executor;
        Checks.checkNotNull(listener, "Listener must not be null");
        this.listener = listener;
        Checks.checkNotEmpty(listenerKey);
        this.holder = new ListenerKey(listener, listenerKey);
    }
}
