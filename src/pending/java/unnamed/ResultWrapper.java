/*
 * Holds one timer ticket as its delegate on top of ResultBase.
 */
package unnamed;

public final class ResultWrapper extends ResultBase
{
    public final TimerTicket delegate;
    
    public ResultWrapper(final TimerTicket delegate) {
        this.delegate = delegate;
    }
}
