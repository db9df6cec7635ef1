/*
 * Task completion listener that dispatches on kind. Kind 0 completes the target as an Intent
 * through IntentHelper. Kind 1 sets a null result on the target holder's completion source. Any
 * other kind cancels the target ScheduledFuture without interrupting it. The task itself is never
 * inspected, and the target must match the kind's cast.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.ScheduledFuture;

public final class CompletionCallback implements OnCompleteListener {
    public final int kind;
    public final Object target;

    public CompletionCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                IntentHelper.completeIntent((Intent) obj);
                return;
            case 1:
                ((TaskHolder) obj).completionSource.trySetResult(null);
                return;
            default:
                ((ScheduledFuture) obj).cancel(false);
                return;
        }
    }
}
