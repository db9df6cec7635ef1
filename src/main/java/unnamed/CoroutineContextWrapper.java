/*
 * Wraps a coroutine context together with a throwable. Every CoroutineContext operation is
 * forwarded to the delegate, so the wrapper adds nothing to lookups and folds. It only carries the
 * exception as a field.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class CoroutineContextWrapper implements CoroutineContext {
    public final CoroutineContext delegate;
    public final Throwable exception;

    public CoroutineContextWrapper(CoroutineContext coroutineContext, Throwable th) {
        this.delegate = coroutineContext;
        this.exception = th;
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        return this.delegate.fold(initial, operation);
    }

    @Override
    public Element get(Key key) {
        return this.delegate.get(key);
    }

    @Override
    public CoroutineContext minusKey(Key key) {
        return this.delegate.minusKey(key);
    }

    /**
     * Returns the delegate's combined context, not a new wrapper, so the stored exception is not
     * carried into the result; minusKey behaves the same way.
     */
    @Override
    public CoroutineContext plus(CoroutineContext coroutineContext) {
        return this.delegate.plus(coroutineContext);
    }
}
