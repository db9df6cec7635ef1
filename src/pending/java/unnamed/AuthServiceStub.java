/*
 * Passes a binder and a descriptor string to the zza base constructor and adds no members of its
 * own.
 */
package unnamed;

import android.os.IBinder;

import com.google.android.gms.internal.auth.zza;

public final class AuthServiceStub extends zza implements AuthServiceApi {
    public AuthServiceStub(final IBinder binder, final String descriptor) {
        super(binder, descriptor);
    }
}
