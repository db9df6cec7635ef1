/*
 * A SignalResult subclass that passes a ContextConfig to its superclass constructor and adds
 * nothing else.
 */
package unnamed;

public final class TaskContextWrapper extends SignalResult {
    public TaskContextWrapper(ContextConfig config) {
        super(config);
    }
}
