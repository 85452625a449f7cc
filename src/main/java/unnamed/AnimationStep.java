/*
 * Holds one timed animation step: an id, a duration and an interpolator fixed at construction,
 * plus a raw progress that callers set and read back shaped by the interpolator.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.view.animation.Interpolator;

public abstract class AnimationStep {
    public final long duration;
    public final int id;
    public float progress;
    public final Interpolator interpolator;

    public AnimationStep(final int id, final Interpolator interpolator, final long duration) {
        this.id = id;
        this.interpolator = interpolator;
        this.duration = duration;
    }

    public long getDuration() {
        return this.duration;
    }

    public float getInterpolatedProgress() {
        final float progress = this.progress;
        final TimeInterpolator interpolator = this.interpolator;
        // Without an interpolator the raw progress is returned unchanged, so a null interpolator
        // gives linear timing.
        if (interpolator != null) {
            return interpolator.getInterpolation(progress);
        }
        return progress;
    }

    public int getId() {
        return this.id;
    }

    public void setProgress(final float progress) {
        this.progress = progress;
    }
}
