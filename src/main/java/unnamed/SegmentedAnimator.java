/*
 * Plays a list of timed segments across one linear animation and keeps the static state in
 * AnimationScheduler up to date. Each tick passes the elapsed time to resume, which picks the
 * segment through seekToSegment, reports the time to the listener, and may pause at a requested
 * position. seekToSegment and finishSegment hand over the current segment: the old one gets an end
 * time and the new one is started and published. cancel and finish close the animator down along
 * different paths.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.LinearInterpolator;

/**
 * Runs a linear 0→1 animator over durationMs and switches segments by elapsed time. cancel and
 * finish both unregister it from AnimationScheduler exactly once.
 */
public final class SegmentedAnimator {
    /**
     * The live copy of the chosen segment; finishSegment stamps its end time.
     */
    public AnimationSegment currentSegment;
    public boolean finished;
    public final long durationMs;
    public final ValueAnimator animator;
    public final Runnable onFinish;
    public final AnimationSegment[] segments;
    /**
     * -1 means no pause is requested. resume pauses once the time reaches this value.
     */
    public long pendingPauseTime = -1;
    public final TickListener listener;
    /**
     * Starts at -1 so that the first seek always starts a segment, whatever the index.
     */
    public int segmentIndex = -1;


    public SegmentedAnimator(AnimationSegment[] segments, long durationMs, TickListener listener, Runnable onFinish) {
        this.segments = segments;
        this.durationMs = durationMs;
        this.listener = listener;
        this.onFinish = onFinish;
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        this.animator = ofFloat;
        ofFloat.setDuration(durationMs);
        ofFloat.setInterpolator(new LinearInterpolator());
        ofFloat.addUpdateListener(new AnimatorTickListener(1, durationMs, this));
        ofFloat.addListener(new TargetAnimatorListener(4, this));
    }

    /**
     * Unlike finish, this stops where it is. It does not jump to the end, tick the listener or run
     * onFinish.
     */
    public final void cancel() {
        if (this.finished) {
            return;
        }
        this.finished = true;
        AnimationScheduler.activeAnimators.remove(this);
        if (AnimationScheduler.pausedAnimator == this) {
            AnimationScheduler.pausedAnimator = null;
            AnimationScheduler.handler.removeCallbacks(AnimationScheduler.timeoutTask);
        }
        this.animator.cancel();
        finishSegment(SystemClock.elapsedRealtime());
    }

    /**
     * The time is written only if the segment has no time yet (it is negative), so a segment ended
     * twice keeps its first end time. The scheduler's current segment is cleared only if it still
     * points at this one.
     */
    public final void finishSegment(long time) {
        AnimationSegment segment = this.currentSegment;
        if (segment != null && segment.timestamp < 0) {
            segment.timestamp = time;
        }
        if (AnimationScheduler.currentSegment == segment) {
            AnimationScheduler.currentSegment = null;
        }
    }

    /**
     * Jumps to the last segment at durationMs and reports the full duration before onFinish runs,
     * so listeners always see the end state even if the animator never ticked there.
     */
    public final void finish() {
        if (this.finished) {
            return;
        }
        this.finished = true;
        AnimationScheduler.activeAnimators.remove(this);
        if (AnimationScheduler.pausedAnimator == this) {
            AnimationScheduler.pausedAnimator = null;
            AnimationScheduler.handler.removeCallbacks(AnimationScheduler.timeoutTask);
        }
        long duration = this.durationMs;
        // Using durationMs as the time selects the last segment whose start is at or before the
        // end.
        seekToSegment(duration);
        this.listener.onTick(duration);
        finishSegment(SystemClock.elapsedRealtime());
        this.onFinish.run();
    }

    /**
     * Segment timestamps are start offsets here. For starts {0, 300, 700} and time 500, index
     * becomes 1. If no start has been reached, index stays 0.
     */
    public final void seekToSegment(long time) {
        int i = 0;
        int index = 0;
        AnimationSegment[] segmentArr;
        // Pick the last segment whose start offset has been reached
        while (true) {
            segmentArr = this.segments;
            if (i >= segmentArr.length) {
                break;
            }
            if (time >= segmentArr[i].timestamp) {
                index = i;
            }
            i++;
        }
        // If the segment is unchanged, nothing is restarted, so calling this on every tick costs
        // only the scan.
        if (index == this.segmentIndex) {
            return;
        }
        finishSegment(SystemClock.elapsedRealtime());
        this.segmentIndex = index;
        // A fresh AnimationSegment is built from the chosen template's state, so the template
        // entries in segments are never modified.
        this.currentSegment = new AnimationSegment(segmentArr[index].state);
        AnimationScheduler.start(this.currentSegment);
        AnimationScheduler.currentSegment = this.currentSegment;
    }

    /**
     * After finished is set, late ticks are ignored.
     */
    public final void resume(long time) {
        if (this.finished) {
            return;
        }
        Handler handler = AnimationScheduler.handler;
        seekToSegment(time);
        this.listener.onTick(time);
        long pauseTime = this.pendingPauseTime;
        // The pause fires on the first tick whose time is at or past the requested position, and
        // it fires once, because the request is then reset to -1.
        if (pauseTime < 0 || time < pauseTime) {
            return;
        }
        // Pause at the requested position and schedule the timeout task
        this.pendingPauseTime = -1L;
        this.animator.pause();
        AnimationScheduler.pausedAnimator = this;
        Handler handler2 = AnimationScheduler.handler;
        LaunchTask timeoutTask = AnimationScheduler.timeoutTask;
        // Removing the task before posting it keeps at most one timeout pending, which then runs
        // 8000 ms after the latest pause.
        handler2.removeCallbacks(timeoutTask);
        handler2.postDelayed(timeoutTask, 8000L);
    }
}
