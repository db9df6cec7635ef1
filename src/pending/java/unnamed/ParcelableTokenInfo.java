/*
 * A Parcelable holding a package name, a value string and an enabled flag, written as numbered
 * fields inside a header. The boolean-only constructor leaves both strings null; the
 * three-argument constructor requires both to be non-empty and passes the value through
 * ValueChecks.validate.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableTokenInfo implements ParcelableModel {
    public static final Parcelable.Creator<ParcelableTokenInfo> CREATOR = new ParcelCreator(28);
    public final boolean enabled;
    public final String packageName;
    public final String value;

    public ParcelableTokenInfo(boolean enabled) {
        this.enabled = enabled;
        this.value = null;
        this.packageName = null;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The returned position is passed to finishHeader after all fields are written, closing
        // the header around them.
        int headerPosition = ParcelWriter.beginHeader(20293, dest);
        ParcelWriter.writeString(dest, 1, this.packageName, false);
        ParcelWriter.writeString(dest, 2, this.value, false);
        // The flag is written as a field header followed by an int, 1 for true and 0 for false.
        ParcelWriter.writeFieldHeader(dest, 3, 4);
        dest.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.finishHeader(headerPosition, dest);
    }

    public ParcelableTokenInfo(String packageName, String value, boolean enabled) {
        Checks.checkNotEmpty(packageName);
        Checks.checkNotEmpty(value);
        this.packageName = packageName;
        this.value = value;
        ValueChecks.validate(value);
        this.enabled = enabled;
    }

    @Override
    public final int describeContents() {
        // Zero reports that the parcel holds no special objects such as file descriptors.
        return 0;
    }
}
