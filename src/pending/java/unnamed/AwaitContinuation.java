/*
 * Cancellable continuation that resumes an await on a job and reports why the await was cancelled.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class AwaitContinuation extends CancellableContinuationBase {
    public final Callback job;

    public AwaitContinuation(Continuation continuation, Callback job) {
        super(1, continuation);
        this.job = job;
    }

    @Override
    public final Throwable findCancelCause(Callback parent) {
        // The cause is chosen in this order: the finishing job's root cause if it has one, then
        // the cause of an exceptional completion, then the parent's cancellation exception.
        Object state = job.getState();
        if (state instanceof FinishingState) {
            Throwable rootCause = ((FinishingState) state).getRootCause();
            if (rootCause != null) {
                return rootCause;
            }
        }

        return state instanceof CompletedExceptionally ? ((CompletedExceptionally) state).cause : parent.getCancellationException();
    }

    @Override
    public final String describe() {
        return "AwaitContinuation";
    }
}
