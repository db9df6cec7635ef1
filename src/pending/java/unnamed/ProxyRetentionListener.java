/*
 * Success listener for a Play services task that ignores the result and saves the retain flag
 * under the "proxy_retention" key in the PreferenceStore preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnSuccessListener;

public final class ProxyRetentionListener implements OnSuccessListener {
    public final Context context;
    public final boolean retain;

    public ProxyRetentionListener(Context context, boolean retain) {
        this.context = context;
        this.retain = retain;
    }

    @Override
    public final void onSuccess(Object result) {
        SharedPreferences.Editor editor = PreferenceStore.get(this.context).edit();
        editor.putBoolean("proxy_retention", this.retain);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // onSuccess does not block on storage.
        editor.apply();
    }
}
