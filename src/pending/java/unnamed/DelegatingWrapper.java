/*
 * Passes its context config to the SignalResult constructor and adds nothing else.
 */
package unnamed;

public final class DelegatingWrapper extends SignalResult
{
    public DelegatingWrapper(final ContextConfig contextConfig) {
        super(contextConfig);
    }
}
