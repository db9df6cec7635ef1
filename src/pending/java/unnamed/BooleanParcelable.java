/*
 * Carries a single boolean through a Parcel: writeToParcel writes it as the int 1 or 0 after a
 * header call, whose returned position the final call receives, and CREATOR comes from
 * CreatorFactory2.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class BooleanParcelable extends SafeParcelableBase {
    public static final Parcelable.Creator<BooleanParcelable> CREATOR = new CreatorFactory2(5);
    public final boolean enabled;

    public BooleanParcelable(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.getClass();
        int headerPosition = PathUtils.U(20293, dest);
        PathUtils.W(dest, 1, 4);
        dest.writeInt(this.enabled ? 1 : 0);
        PathUtils.V(headerPosition, dest);
    }
}
