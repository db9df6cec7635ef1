package unnamed;

import java.util.Arrays;

public final class RequestKey {
    public String tag;
    public RequestSource source;
    public RequestOwner owner;

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof RequestKey) {
            RequestKey requestKey = (RequestKey) obj;
            // tag and source are dereferenced on this key, so they must be non-null. The fixed
            // null comparison never changes the result.
            return this.tag.equals(requestKey.tag) && this.source.equals(requestKey.source) && Equality.same(null, null) && Equality.same(this.owner, requestKey.owner);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The null slot matches the one in equals, so equal keys always hash alike.
        return Arrays.hashCode(new Object[]{this.tag, this.source, null, this.owner});
    }
}
