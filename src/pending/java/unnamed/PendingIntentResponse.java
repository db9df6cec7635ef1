/*
 * Parcelable result holding a status code, a pending intent, a request code, extras, a byte
 * payload and a version code. writeToParcel writes each field under a numeric field id inside one
 * object header, and the static creator reads them back, so the ids here must stay in step with
 * that reader.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class PendingIntentResponse extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<PendingIntentResponse> CREATOR;
    public final Bundle extras;
    public final int versionCode;
    public final byte[] payload;
    public final PendingIntent pendingIntent;
    public final int requestCode;
    public final int statusCode;
    
    static {
        CREATOR = (Parcelable.Creator)new ParcelableCreators(8);
    }
    
    public PendingIntentResponse(final int versionCode, final int statusCode, final PendingIntent pendingIntent, final int requestCode, final Bundle extras, final byte[] payload) {
        this.versionCode = versionCode;
        this.statusCode = statusCode;
        this.requestCode = requestCode;
        this.extras = extras;
        this.payload = payload;
        this.pendingIntent = pendingIntent;
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        // The header position is kept so that its length can be filled in once every field is
        // written.
        final int headerPosition = Parcels.beginObjectHeader(20293, parcel);
        // Each int field gets an explicit header with its id and size 4 before the raw value;
        // field 1000 carries the version code.
        Parcels.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.statusCode);
        Parcels.writeParcelable(parcel, 2, this.pendingIntent, flags, false);
        Parcels.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.requestCode);
        Parcels.writeBundle(parcel, 4, this.extras, false);
        Parcels.writeByteArray(parcel, 5, this.payload, false);
        Parcels.writeHeader(parcel, 1000, 4);
        parcel.writeInt(this.versionCode);
        Parcels.finishObjectHeader(headerPosition, parcel);
    }
}
