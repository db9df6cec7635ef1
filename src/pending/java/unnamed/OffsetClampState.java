/*
 * Holds a packed measured size and packed constraints, and keeps a clamped width, height and
 * centring offset in step with them. Subclasses supply measurement and animation.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public abstract class OffsetClampState {
      public int width;
      public int height;
       public long measuredSize;
      public long constraints;
      public long centerOffset;
      public OffsetClampState(){
        this.measuredSize = 0L;
        this.constraints = PlacementDefaults.defaultConstraints;
        this.centerOffset = 0L;
    }
    /**
     * measuredSize packs x into the high 32 bits and y into the low 32 bits.
     */
    public int getY() {
        return (int)(this.measuredSize & 0xFFFFFFFFL);
    }
    public int getX() {
        return (int)(this.measuredSize >> 32);
    }
    public abstract void animateTo(final long l, final float n, final Function1 function1);
    public abstract int measure(final MeasureKey measureKey);
    public Object getExtra() {
        return null;
    }
    public final void recalculate() {
        // Width and height are the measured size clamped into the constraint range; a measured 300
        // x 200 with a 250 maximum width gives width 250 and an x offset of (250 - 300) / 2 = -25.
        this.width = RangesKt.coerceIn((int)(this.measuredSize >> 32), PackedSize.minWidth(this.constraints), PackedSize.maxWidth(this.constraints));
        this.height = RangesKt.coerceIn((int)(this.measuredSize & 0xFFFFFFFFL), PackedSize.minHeight(this.constraints), PackedSize.maxHeight(this.constraints));
        final long size = this.measuredSize;
        // Packs half the difference between the constrained and measured size as x (high) and y (low).
        this.centerOffset = ((long)((this.width - (int)(size >> 32)) / 2) << 32 | ((this.height - (int)(size & 0xFFFFFFFFL)) / 2 & 0xFFFFFFFFL));
    }
    public final void setPackedOffset(final long measuredSize) {
        // Recalculates only when the packed value actually differs, so repeated sets of the same
        // value cost nothing.
        if (!PackedOffset.areEqual(this.measuredSize, measuredSize)) {
            this.measuredSize = measuredSize;
            this.recalculate();
        }
    }
    public final void setPackedSize(final long constraints) {
        if (!PackedSize.areEqual(this.constraints, constraints)) {
            this.constraints = constraints;
            this.recalculate();
        }
    }
}
