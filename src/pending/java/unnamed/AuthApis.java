/*
 * Builds the static GOOGLE_SIGN_IN_API value once, at class load, from a new bi key and a gw1
 * factory.
 */
package unnamed;

import com.google.android.gms.internal.auth_api.zbd;

public abstract class AuthApis {
    public static final ki GOOGLE_SIGN_IN_API;
	static {
        final bi clientKey = new bi();
        gw1 factory =  new gw1(6);
        // Reading this field initializes xo first.
        ki otherApi = xo.a;
        GOOGLE_SIGN_IN_API=new ki("Auth.GOOGLE_SIGN_IN_API",factory,clientKey);
		new zbd();
	}
}
