/*
 * Constants: an int zero and the packed result of PackedValues.pack(0, 0, 15).
 */
package unnamed;

public abstract class Defaults {
    public static final int ZERO_INT = 0;
    public static final long DEFAULT_PACKED = PackedValues.pack(0, 0, 15);
}
