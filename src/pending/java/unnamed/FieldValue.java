/*
 * Abstract value with a text label; DEFAULT is one shared ServerTimestampValue instance.
 */
package unnamed;

public abstract class FieldValue {
    public static final ServerTimestampValue DEFAULT = new ServerTimestampValue();

    public abstract String label();
}
