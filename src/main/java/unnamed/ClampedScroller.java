package unnamed;

import android.view.animation.AnimationUtils;

/**
 * Ramp of an auto-scroll: the speed share rises from 0 to 0.5 over rampUpDuration after start,
 * and after a stop request falls back over rampDownDuration. getValueAt gives the share at a
 * time; the scroller multiplies it with targetVelocity (px per ms) to get a step.
 */
public final class ClampedScroller {
    public int rampUpDuration;
    public int rampDownDuration;
    public float targetVelocity;
    public long startTime = Long.MIN_VALUE;
    public long stopTime = -1L;
    public long lastTime;
    // The share reached when the stop was requested; the ramp-down starts from it.
    public float stopValue;

    public ClampedScroller() {
    }

    public void setRampUpDuration(int durationMillis) {
        this.rampUpDuration = durationMillis;
    }

    public void setRampDownDuration(int durationMillis) {
        this.rampDownDuration = durationMillis;
    }

    public void setTargetVelocity(float velocity) {
        this.targetVelocity = velocity;
    }

    /** Starts the ramp now; any earlier stop is forgotten. */
    public void start() {
        long now = AnimationUtils.currentAnimationTimeMillis();
        startTime = now;
        stopTime = -1L;
        lastTime = now;
        stopValue = 0.5f;
    }

    /** Begins the ramp-down from the current share, capped to the time already ramped up. */
    public void requestStop() {
        long now = AnimationUtils.currentAnimationTimeMillis();
        int elapsed = (int) (now - startTime);
        rampDownDuration = Math.max(0, Math.min(elapsed, rampDownDuration));
        stopValue = getValueAt(now);
        stopTime = now;
    }

    public boolean isFinished() {
        return stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > stopTime + rampDownDuration;
    }

    public float getValueAt(long time) {
        if (time < startTime) {
            return 0.0f;
        }
        if (stopTime < 0L || time < stopTime) {
            return 0.5f * constrain(ratio(time - startTime, rampUpDuration));
        }
        return (1.0f - stopValue) + stopValue * constrain(ratio(time - stopTime, rampDownDuration));
    }

    private static float ratio(long elapsed, int duration) {
        return duration <= 0 ? 1.0f : elapsed / (float) duration;
    }

    private static float constrain(float value) {
        return value < 0.0f ? 0.0f : Math.min(value, 1.0f);
    }
}
