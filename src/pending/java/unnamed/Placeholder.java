/*
 * The static block sets initialCount to 0 and constructs PlaceholderMode(0) without keeping the
 * reference.
 */
package unnamed;

public abstract class Placeholder {
    public static final int initialCount;

    static {
        initialCount = 0;
        new PlaceholderMode(0);
    }
}
