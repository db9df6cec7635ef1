/*
 * Passes auth callbacks on to a FirebaseAuth instance, with mode 0 differing from every other mode
 * in small ways. On a result, mode 0 passes the response and holder through checkNotNull and
 * stores the response in the holder before calling FirebaseAuth.f; other modes call f directly. On
 * a failure status, both modes call d for codes 17011, 17021 and 17005, and mode 0 also calls it
 * for 17091.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzahv;
import com.google.firebase.auth.FirebaseAuth;

public final class FirebaseAuthCallback implements TokenResultListener, ResultCallback {
    public final int mode;
    public final FirebaseAuth auth;

    public FirebaseAuthCallback(FirebaseAuth firebaseAuth, int mode) {
        this.mode = mode;
        this.auth = firebaseAuth;
    }

    @Override
    public final void onResult(zzahv response, UserHolder userHolder) {
        int mode = this.mode;
        FirebaseAuth firebaseAuth = this.auth;
        switch (mode) {
            case 0:
                // The cast below requires the holder to be a UserData whenever mode is 0.
                TaskAwaiter.checkNotNull(response);
                TaskAwaiter.checkNotNull(userHolder);
                ((UserData) userHolder).tokenResponse = response;
                FirebaseAuth.f(firebaseAuth, userHolder, response, true, true);
                return;
            default:
                FirebaseAuth.f(firebaseAuth, userHolder, response, true, true);
                return;
        }
    }

    @Override
    public final void zza(Status status) {
        int mode = this.mode;
        FirebaseAuth firebaseAuth = this.auth;
        switch (mode) {
            case 0:
                int code = status.a;
                if (code == 17011 || code == 17021 || code == 17005 || code == 17091) {
                    firebaseAuth.d();
                    break;
                }
                break;
            default:
                int statusCode = status.a;
                if (statusCode == 17011 || statusCode == 17021 || statusCode == 17005) {
                    firebaseAuth.d();
                    break;
                }
                break;
        }
    }
}
