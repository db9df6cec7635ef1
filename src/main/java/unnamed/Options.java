/*
 * Mutable holder of a version number and three flags, defaulting to zero and false.
 */
package unnamed;

public final class Options {
    public int version;
    public boolean hasPrefix;
    public boolean hasSuffix;
    public boolean ignoreCase;
}
