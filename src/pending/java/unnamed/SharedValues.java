/*
 * Holds one LocalKey built once at class load from a DefaultProvider and an int.
 */
package unnamed;

public abstract class SharedValues {
    public static final LocalKey defaultLocal = new LocalKey(new DefaultProvider(26), 1);
}
