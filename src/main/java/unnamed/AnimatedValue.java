/*
 * Base for a value that is animated by an integer id. Callers push a raw progress in with
 * setProgress and read the eased value back with getInterpolatedValue.
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class AnimatedValue {
    public final int id;
    public final Interpolator interpolator;
    public final long duration;
    public float progress;

    public AnimatedValue(int id, Interpolator interpolator, long duration) {
        this.id = id;
        this.interpolator = interpolator;
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Progress is not clamped here. With a null interpolator the raw value is returned, so a
     * progress of 0.3 reads as 0.3.
     */
    public float getInterpolatedValue() {
        return interpolator != null ? interpolator.getInterpolation(progress) : progress;
    }

    public int getId() {
        return id;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
