/*
 * Thread pool built from a thread factory, with a last-run time starting at zero.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class ScheduledExecutor extends ThreadPoolBase {
    public long lastRunTime;
    public ScheduledExecutor(ThreadFactory threadFactory) {
        super(threadFactory);
        lastRunTime = 0;
    }
}
