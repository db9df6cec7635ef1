/*
 * Shared atomic reference whose state starts as PushTokenFetcher.INITIAL.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class StateHolder {
    public static final AtomicReference STATE = new AtomicReference<>(PushTokenFetcher.INITIAL);
}
