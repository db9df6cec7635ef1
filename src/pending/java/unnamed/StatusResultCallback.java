/*
 * Forwards each Status delivered to onResult, unchanged, to the StatusSink given at construction.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public final class StatusResultCallback extends StatusCallbacks {
    public final StatusSink holder;

    public StatusResultCallback(StatusSink holder) {
        this.holder = holder;
    }

    @Override // unnamed.StatusCallbacks
    public final void onResult(Status status) {
        this.holder.setResult(status);
    }
}
