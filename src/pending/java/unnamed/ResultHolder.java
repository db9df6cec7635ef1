/*
 * Pairs a fixed value type with flags and a value, both of which stay mutable after construction.
 */
package unnamed;

public final class ResultHolder {

    public final ValueType type;
    public int flags;
    public Object value;

    public ResultHolder(ValueType type, int flags, Object value) {
        this.type = type;
        this.flags = flags;
        this.value = value;
    }
}
