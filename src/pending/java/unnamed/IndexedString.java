/*
 * Parcelable pair of an int index and a string. Equal objects need the same index, so hashing by
 * index alone stays consistent with equals. toString joins the two: index 3 with text "abc" gives
 * 3:abc.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class IndexedString extends r1 {
    public static final Parcelable.Creator<IndexedString> CREATOR = new IndexedStringCreator(19);
    public final int index;
    public final String text;

    public IndexedString(int index, String str) {
        this.index = index;
        this.text = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof IndexedString)) {
            return false;
        }
        IndexedString indexedString = (IndexedString) obj;
        return indexedString.index == this.index && m72.t(indexedString.text, this.text);
    }

    @Override
    public final int hashCode() {
        return this.index;
    }

    @Override
    public final String toString() {
        return this.index + ":" + this.text;
    }

    @Override
    public final void writeToParcel(Parcel dest, int parcelableFlags) {
        // The handle from br4.U is passed to br4.V only after both fields are written, so any new
        // field belongs between those calls.
        int i = br4.U(20293, dest);
        br4.W(dest, 1, 4);
        dest.writeInt(this.index);
        br4.Q(dest, 2, this.text, false);
        br4.V(i, dest);
    }
}
