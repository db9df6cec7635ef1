/*
 * Base class for timed animations. It stores an id, an optional interpolator and a duration, and
 * maps raw progress through the interpolator when one is set.
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class Animation {
    public final int id;
    public final Interpolator interpolator;
    public final long duration;
    public float progress;

    public Animation(int id, Interpolator interpolator, long duration) {
        this.id = id;
        this.interpolator = interpolator;
        this.duration = duration;
    }

    public float getScale() {
        return 1.0f;
    }

    public long getDuration() {
        return duration;
    }

    public float getInterpolatedProgress() {
        // A null interpolator means linear timing: progress is returned unchanged and is not
        // clamped.
        return interpolator != null ? interpolator.getInterpolation(progress) : progress;
    }

    public int getId() {
        return id;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
