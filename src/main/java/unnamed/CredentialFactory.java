/*
 * Static helpers that each call one Android credential-service constructor with the given
 * arguments and return the new object, adding no checks or defaults. The class is abstract and is
 * used only through its static methods.
 */
package unnamed;

import android.app.slice.Slice;
import android.content.pm.SigningInfo;
import android.os.Bundle;
import android.service.credentials.Action;
import android.service.credentials.BeginCreateCredentialRequest;
import android.service.credentials.BeginGetCredentialOption;
import android.service.credentials.CallingAppInfo;
import android.service.credentials.RemoteEntry;

public abstract class CredentialFactory {
    public static BeginCreateCredentialRequest createCreateRequest(String type, Bundle data, CallingAppInfo callingAppInfo) {
        return new BeginCreateCredentialRequest(type, data, callingAppInfo);
    }

    public static CallingAppInfo createCallingAppInfo(String packageName, SigningInfo signingInfo, String origin) {
        return new CallingAppInfo(packageName, signingInfo, origin);
    }

    public static BeginGetCredentialOption createGetOption(String id, String type, Bundle data) {
        return new BeginGetCredentialOption(id, type, data);
    }

    public static Action createAction(Slice slice) {
        return new Action(slice);
    }

    public static RemoteEntry createRemoteEntry(Slice slice) {
        return new RemoteEntry(slice);
    }

    /**
     * This method and the four after it take no arguments and have empty bodies, so calling any of
     * them has no effect.
     */
    public static void noOp() {}

    public static void doNothing() {}

    public static void idle() {}

    public static void skip() {}

    public static void ignore() {}
}
