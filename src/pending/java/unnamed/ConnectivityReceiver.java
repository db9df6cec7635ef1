/*
 * A broadcast receiver whose kind chooses between two reactions to a connectivity broadcast, both
 * tracking the last seen state in the connected field. Kind 0 asks ConnectivityManager for the
 * active network and notifies a ConnectivityOwner's controller only when the state changes to
 * connected. Other kinds mirror a NetworkStateTracker's availability back into the tracker through
 * setAvailable.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class ConnectivityReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;
    /**
     * Last state seen by this receiver; it starts false, so the first connected broadcast counts
     * as a change.
     */
    public boolean connected;

    public ConnectivityReceiver(Object target, int kind) {
        this.connected = false;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind){
            case 0:
                NetworkInfo activeNetworkInfo = ((ConnectivityManager)context.getSystemService("connectivity")).getActiveNetworkInfo();
                boolean connected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
                boolean wasConnected = this.connected;
                this.connected = connected;
                // Only a false-to-true change notifies: false then true calls onNetworkAvailable,
                // while true then true and any change to disconnected do not.
                if (this.connected && wasConnected != connected) {
                    ((ConnectivityOwner)this.target).controller.onNetworkAvailable();
                }
                break;
            default:
                boolean network = ((NetworkStateTracker)this.target).isAvailable();
                if (((NetworkStateTracker)this.target).isAvailable() && !this.connected){
                    ((NetworkStateTracker)this.target).setAvailable(true);
                }
                else if(!network && this.connected){
                    ((NetworkStateTracker)this.target).setAvailable(false);
                }
                // Recorded after the comparisons so the next broadcast is compared against this
                // one.
                this.connected = network;
                break;
        }
    }
}
