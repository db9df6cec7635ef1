/*
 * Runs the delegate only while cancelled is false and sets ran just before it starts; this class
 * never resets either flag.
 */
package unnamed;

public final class RunOnceRunnable implements Runnable
{
    public final Runnable delegate;
    public boolean ran;
    public boolean cancelled;
    
    public RunOnceRunnable(final Runnable delegate) {
        this.delegate = delegate;
    }
    
    @Override
    public final void run() {
        if (!this.cancelled) {
            this.ran = true;
            this.delegate.run();
        }
    }
}
