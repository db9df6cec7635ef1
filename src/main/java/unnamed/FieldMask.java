/*
 * Wraps a HashSet of fields as a value: two masks are equal, and hash alike, exactly when their
 * sets are equal. EMPTY is a single shared mask over an empty set.
 */
package unnamed;

import java.util.HashSet;

public final class FieldMask {
    public static final FieldMask EMPTY;
    public final HashSet fields;

    static {
        FieldMask fieldMask = new FieldMask(new HashSet());
        EMPTY = fieldMask;
    }

    public FieldMask(HashSet fields) {
        this.fields = fields;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // The exact class check means an object compares equal only to another FieldMask, never to
        // a plain set.
        if (object != null && FieldMask.class == object.getClass()) {
            FieldMask fieldMask = (FieldMask) object;
            return fields.equals(fieldMask.fields);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return fields.hashCode();
    }

    @Override
    public final String toString() {
        return "FieldMask{mask=" + fields.toString() + "}";
    }
}
