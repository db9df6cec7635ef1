/*
 * Holds a credential's id, name and display name, builds instances from org.json input and writes
 * the three strings to a Parcel. fromJsonArray adds one instance per array element to a zzak
 * builder and returns the zzah it produces; fromJson does the same for a single object.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.zzah;
import com.google.android.gms.internal.firebase_auth_api.zzak;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WebAuthnCredential extends SafeParcelableBase {
    public static final Parcelable.Creator<WebAuthnCredential> CREATOR = new CreatorFactory(16);
    public final String credentialId;
    public final String displayName;
    public final String name;

    public WebAuthnCredential(String credentialId, String name, String displayName) {
        this.credentialId = credentialId;
        this.name = name;
        this.displayName = displayName;
    }

    /**
     * A null or zero-length array returns zzah.zzg() without a builder. Otherwise a missing key in
     * any element makes getString throw JSONException, and no partial result is returned.
     */
    public static zzah fromJsonArray(JSONArray jSONArray) throws JSONException {
        if (jSONArray == null || jSONArray.length() == 0) {
            return zzah.zzg();
        }
        zzak builder = zzah.zzf();
        for (int i = 0; i < jSONArray.length(); i++) {
            JSONObject jSONObject = jSONArray.getJSONObject(i);
            builder.zza(new WebAuthnCredential(jSONObject.getString("credentialId"), jSONObject.getString("name"), jSONObject.getString("displayName")));
        }
        return builder.zza();
    }

    public static final WebAuthnCredential fromJson(JSONObject jSONObject) throws JSONException {
        return new WebAuthnCredential(jSONObject.getString("credentialId"), jSONObject.getString("name"), jSONObject.getString("displayName"));
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Parcel field ids 1, 2 and 3 carry credentialId, name and displayName in that order, and
        // the position returned by the first call is handed to the closing call.
        int headerPosition = PathUtils.U(20293, parcel);
        PathUtils.Q(parcel, 1, this.credentialId, false);
        PathUtils.Q(parcel, 2, this.name, false);
        PathUtils.Q(parcel, 3, this.displayName, false);
        PathUtils.V(headerPosition, parcel);
    }
}
