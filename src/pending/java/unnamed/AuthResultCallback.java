/*
 * Callback that receives a zzahv status and the resulting UserHolder.
 */
package unnamed;

import com.google.android.gms.internal.firebase_auth_api.zzahv;

public interface AuthResultCallback {
    void onResult(zzahv status, UserHolder result);
}
