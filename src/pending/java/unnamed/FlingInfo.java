/*
 * Holds one fling's initial velocity, distance and duration in final fields, and compares, hashes
 * and prints instances by those three values.
 */
package unnamed;

public final class FlingInfo {
    public final float initialVelocity;
    public final float distance;
    public final long duration;

    public FlingInfo(float initialVelocity, float distance, long duration) {
        this.initialVelocity = initialVelocity;
        this.distance = distance;
        this.duration = duration;
    }

    @Override
    public final int hashCode() {
        // Starts from the velocity's hash times 31 and passes the distance, that result and 31 to
        // HashUtil.combineFloat. It then adds the duration's hash.
        int result = Float.hashCode(this.initialVelocity) * 31;
        result = HashUtil.combineFloat(this.distance, result, 31);
        return Long.hashCode(this.duration) + result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FlingInfo)) {
            return false;
        }
        FlingInfo that = (FlingInfo) other;

        // Float.compare rather than == makes two NaN values count as equal and 0.0F differ from
        // -0.0F, which keeps equals in line with Float.hashCode.
        if (Float.compare(this.initialVelocity, that.initialVelocity) != 0) {
            return false;
        }
        if (Float.compare(this.distance, that.distance) != 0) {
            return false;
        }
        if (this.duration != that.duration) {
            return false;
        }

        return true;

    }

    @Override
    public final String toString() {
        return "FlingInfo(initialVelocity=" + this.initialVelocity + ", distance=" + this.distance + ", duration=" + this.duration + ')';
    }
}
