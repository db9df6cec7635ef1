/*
 * A Runnable over one FirebaseMessaging instance whose kind selects one of two jobs. Kind 0 runs
 * only when messaging.f.f() returns true: it asks the InstanceIdBridge for a token, or, when there
 * is no bridge and i(d()) returns true, calls h(0L) under the messaging lock if j is false. Other
 * kinds bring the stored "proxy_retention" preference in line with messaging.g(), sending an IPC
 * request only when the stored value is missing or differs, then call e() if g() returns true.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;

public final class FirebaseMessagingTask implements Runnable {
    public final int kind;
    public final FirebaseMessaging messaging;

    public FirebaseMessagingTask(FirebaseMessaging messaging, int kind) {
        this.kind = kind;
        this.messaging = messaging;
    }

    @Override
    public final void run() {
        FirebaseMessaging messaging = this.messaging;
        switch (this.kind){
            case 0:
                if (messaging.f.f()) {
                    InstanceIdInternal instanceIdInternal = messaging.b;
                    if (instanceIdInternal != null) {
                        ((InstanceIdBridge) instanceIdInternal).instanceId.requestToken();
                    } else if (messaging.i(messaging.d())) {
                        // j is read and h is called while holding the messaging monitor, so these
                        // steps do not interleave with other code synchronized on messaging.
                        synchronized (messaging) {
                            if (!messaging.j) {
                                messaging.h(0L);
                            }
                        }
                    }
                }
                break;
            default:
                Context applicationContext = messaging.c;
                ContextChecks.verify(applicationContext);
                RpcClient rpcClient = messaging.d;
                boolean syncWithUser = messaging.g();
                SharedPreferences globalSharedPreferences = ProxyPreferences.get(applicationContext);
                // No request is sent when the stored value already equals syncWithUser; when no
                // value is stored, a request is always sent.
                if (!globalSharedPreferences.contains("proxy_retention")
                        || globalSharedPreferences.getBoolean("proxy_retention", false) != syncWithUser) {
                    RpcConnection connection = (RpcConnection) rpcClient.connection;
                    Task task;
                    // Below this service version no request is made, and the task is an
                    // already-failed one carrying "SERVICE_NOT_AVAILABLE".
                    if (connection.metadata.getServiceVersion() >= 241100000) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("proxy_retention", syncWithUser);
                        MessengerIpcClient ipcClient = MessengerIpcClient.getInstance(connection.appContext);
                        int requestId;
                        // The id is read and incremented under the client's lock, so concurrent
                        // senders never share a request id.
                        synchronized (ipcClient) {
                            requestId = ipcClient.nextRequestId++;
                        }
                        task = ipcClient.sendRequest(new IpcRequest(requestId, 4, bundle, 0));
                    } else {
                        task = Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
                    }
                    // Only a success listener is attached, so a failed request, including the
                    // version fallback, never reaches ProxyRetentionListener.
                    task
                            .addOnSuccessListener(new DirectExecutor(), new ProxyRetentionListener(applicationContext, syncWithUser));
                }
                // g() is called again instead of reusing syncWithUser, so whether e() runs depends
                // on g()'s current result.
                if(messaging.g()) {
                    messaging.e();
                }
                break;
        }
    }
}
