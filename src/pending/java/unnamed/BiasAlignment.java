/*
 * Places content inside a larger space by bias. Sizes arrive packed into longs, with width in the
 * high 32 bits and height in the low 32 bits. A bias of -1 maps to the start, 0 to the center and
 * 1 to the end on each axis. The horizontal bias is mirrored for right-to-left layouts.
 */
package unnamed;

public final class BiasAlignment implements Alignment {
    public final float horizontalBias;
    public final float verticalBias;

    public BiasAlignment(float f, float f2) {
        this.horizontalBias = f;
        this.verticalBias = f2;
    }

    @Override
    public long align(long j, long j2, LayoutDirection layoutDirection) {
        // Half of the free vertical space: the space height minus the content height.
        float f = ((int) (j2 & 4294967295L)) - ((int) (j & 4294967295L));
        float f2 = f / 2.0f;
        LayoutDirection layoutDirection2 = LayoutDirection.Ltr;
        float f3 = this.horizontalBias;
        if (layoutDirection != layoutDirection2) {
            // Mirrors the horizontal bias for any direction other than left-to-right.
            f3 *= -1;
        }
        float f4 = 1;
        // Offset is (bias + 1) times half the free width. With 100 free pixels, bias -1 gives 0,
        // bias 0 gives 50 and bias 1 gives 100.
        float f5 = (f3 + f4) * ((((int) (j2 >> 32)) - ((int) (j >> 32))) / 2.0f);
        float f6 = (f4 + this.verticalBias) * f2;
        int round = Math.round(f5);
        // x goes into the high 32 bits, y into the low 32 bits
        return Math.round(f6) & 4294967295L | (long) round << 32;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BiasAlignment)) {
            return false;
        }
        BiasAlignment biasAlignment = (BiasAlignment) obj;
        return Float.compare(this.horizontalBias, biasAlignment.horizontalBias) == 0 && Float.compare(this.verticalBias, biasAlignment.verticalBias) == 0;
    }

    public int hashCode() {
        return Float.hashCode(this.verticalBias) + (Float.hashCode(this.horizontalBias) * 31);
    }

    public String toString() {
        return "BiasAlignment(horizontalBias=" + this.horizontalBias + ", verticalBias=" + this.verticalBias + ')';
    }
}
