/*
 * A stateless value holding fixed ripple alpha levels. Every instance equals every other, and
 * hashCode and toString both come from the same four constants.
 */
package unnamed;

public final class RippleAlphaSpec {
    public RippleAlphaSpec() {}

    @Override
    public final boolean equals(Object obj) {
        if(this == obj)
            return true;
        return !(obj instanceof RippleAlphaSpec) ? false : true;
    }

    @Override
    public final int hashCode() {
        // The hash is built from the constants, so it is the same for every instance, as equals
        // requires.
        return Float.hashCode(0.1F)+Text.mixHash(0.08F, Text.mixHash(0.1F, Float.hashCode(0.16F) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return "RippleAlpha(draggedAlpha=0.16, focusedAlpha=0.1, hoveredAlpha=0.08, pressedAlpha=0.1)";
    }
}
