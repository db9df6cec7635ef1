/*
 * Callback that receives a result together with the source that produced it.
 */
package unnamed;

public interface ResultCallback2 {
    void onResult(CallbackSource source, Object result);
}
