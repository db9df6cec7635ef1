/*
 * Chains a SuccessContinuation onto a task's success: the result is fed to the continuation, and
 * the outcome of the task it returns is copied into a TaskCompletionSource. An exception thrown by
 * the continuation fails the source at once, and cancellation of the chained task is passed on to
 * a CancellationTokenSource.
 */
package unnamed;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class SuccessChainListener implements OnSuccessListener {

    public final SuccessContinuation continuation;
    public final TaskCompletionSource completionSource;
    public final CancellationTokenSource cancellationSource;

    public SuccessChainListener(SuccessContinuation continuation,
                                TaskCompletionSource completionSource,
                                CancellationTokenSource cancellationSource) {
        this.continuation = continuation;
        this.completionSource = completionSource;
        this.cancellationSource = cancellationSource;
    }

    @Override
    public final void onSuccess(Object result) {
        SuccessContinuation continuation = this.continuation;
        TaskCompletionSource completionSource = this.completionSource;
        Task chainedTask;
        try {
            chainedTask = continuation.then(result);
        } catch (RuntimeExecutionException exception) {
            if (exception.getCause() instanceof Exception) {
                completionSource.setException((Exception) exception.getCause());
            } else {
                completionSource.setException(exception);
            }
            // Returning here keeps listeners off a task that was never created.
            return;
        } catch (Exception exception) {
            completionSource.setException(exception);
            return;
        }
        // Success and failure of the chained task both go to the same source, so the source
        // completes with whichever outcome that task reaches.
        chainedTask
                .addOnSuccessListener(new ForwardingSuccessListener(completionSource, 18));
        chainedTask
                .addOnFailureListener(new ForwardingFailureListener(completionSource, 1));
        CancellationTokenSource cancellationSource = this.cancellationSource;
        // Cancellation is sent to the token source, not to completionSource.
        chainedTask.addOnCanceledListener(() -> cancellationSource.cancel());
    }

}
