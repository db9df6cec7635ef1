/*
 * Subclass of NamedEntry that only forwards a string and an int to its superclass constructor.
 */
package unnamed;

public final class ModeKind extends NamedEntry {
    public ModeKind(String str, int i) {
        super(str, i);
    }
}
