/*
 * A single-thread scheduled executor that sends task failures to a handler and, on close, waits
 * for queued tasks to finish. ScheduledThreadPoolExecutor stores a task's exception inside its
 * Future, so afterExecute gets it from a finished Future instead of from throwable. variant
 * decides whether the handler is cast to TaskHost or to ErrorSink. close shuts down gently, waits
 * in one-day steps, and moves to shutdownNow after the first interrupt.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public final class CloseableScheduledExecutor extends ScheduledThreadPoolExecutor implements AutoCloseable {
    // 0: failures go to a TaskHost, otherwise to an ErrorSink
    public final int variant;
    /**
     * The handler is cast only when a failure is reported, so a handler of the wrong type fails at
     * that point, not in the constructor.
     */
    public final Object handler;

    public CloseableScheduledExecutor(Object obj, ThreadFactory threadFactory, int variant) {
        // With one core thread, tasks run one at a time.
        super(/* corePoolSize= */ 1, threadFactory);
        this.variant = variant;
        handler = obj;
	}

    @Override
	public final void afterExecute(Runnable runnable, Throwable throwable) {
        switch(variant){
        case 0:
        super.afterExecute(runnable, throwable);
        if(throwable == null && (runnable instanceof Future)) {
            Future future = (Future)runnable;
            try {
                // isDone keeps get from blocking. A periodic task that is still scheduled is not
                // done, so it is skipped here.
                if(future.isDone())
                    future.get();
            }
            catch(CancellationException cancellationexception) { }
            catch(ExecutionException executionexception) {
                // The handler gets the task's own exception, not the ExecutionException that wraps
                // it.
                throwable = executionexception.getCause();
            }
            catch(InterruptedException interruptedexception) {
                // get cleared the interrupt flag, so it is set again for the worker thread.
                Thread.currentThread().interrupt();
            }
        }
        if(throwable != null)
            ((TaskHost) (handler)).errorHandler.onError(throwable);
           break;
        // Same steps as case 0. Only the handler type differs.
        default: 
        super.afterExecute(runnable, throwable);
        if(throwable == null && (runnable instanceof Future)) {
            Future future = (Future)runnable;
            try {
                if(future.isDone())
                    future.get();
            }
            catch(CancellationException cancellationexception) { }
            catch(ExecutionException executionexception) {
                throwable = executionexception.getCause();
            }
            catch(InterruptedException interruptedexception) {
                Thread.currentThread().interrupt();
            }
        }
        if(throwable != null)
            ((ErrorSink) (handler)).reportError(throwable);
		   break;
        }
    }

    @Override
    public final void close() {
		switch(variant) {
        case 0:if((Object) this == ForkJoinPool.commonPool())
            return;
        boolean terminated = isTerminated();
        if(!terminated) {
            shutdown();
            boolean interrupted = false;
            while(!terminated)
                try {
                    // The one-day timeout only re-checks the loop, which runs until every task has
                    // finished.
                    terminated = awaitTermination(1L, TimeUnit.DAYS);
                }
                catch(InterruptedException interruptedexception) {
                    // Only the first interrupt calls shutdownNow to cancel running tasks. Later
                    // interrupts are absorbed while waiting continues.
                    if(!interrupted) {
                        shutdownNow();
                        interrupted = true;
                    }
                }
            // The interrupt is restored for the caller only after the executor has terminated.
            if(interrupted)
                Thread.currentThread().interrupt();
        }
		return;
        default: 
        if((Object) this == ForkJoinPool.commonPool())
            return;
        terminated = isTerminated();
        if(!terminated) {
            shutdown();
            boolean interrupted = false;
            while(!terminated)
                try {
                    terminated = awaitTermination(1L, TimeUnit.DAYS);
                }
                catch(InterruptedException interruptedexception) {
                    if(!interrupted) {
                        shutdownNow();
                        interrupted = true;
                    }
                }
            if(interrupted)
                Thread.currentThread().interrupt();
        }
		return;
		}
    }
	
}
