package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Runs the first-run screen's segmented animations (SegmentedAnimator) on the main thread and
 * keeps their shared state: the running animators, the one paused at its pause point (resumed by
 * timeoutTask, LaunchTask 8, at the latest 8 s later), the segment now showing, the scene states
 * already shown and whether the intro and land scenes have played.
 */
public final class AnimationScheduler {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final ArrayList<SegmentedAnimator> activeAnimators = new ArrayList<>();
    /** The animator paused at its pause point, waiting to be resumed. */
    public static SegmentedAnimator pausedAnimator;
    public static final LaunchTask timeoutTask = new LaunchTask(8);
    public static AnimationSegment currentSegment;
    /** Scene states that were shown, animated or skipped. */
    public static final HashSet<Integer> shownStates = new HashSet<>();
    /** The launcher modes in the order the intro scene shows them, fixed on first use. */
    public static int[] sceneOrder;
    public static boolean introPlayed;
    public static boolean landPlayed;

    private AnimationScheduler() {
    }

    /** False when the system animator duration scale is 0 (animations turned off). */
    public static boolean canAnimate(Context context) {
        return Settings.Global.getFloat(context.getContentResolver(),
                Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f) != 0.0f;
    }

    /**
     * Starts an animator over the segments (each from its start offset until the next one's) for
     * durationMs: listener gets each frame's elapsed time, onFinish runs at the end.
     */
    public static SegmentedAnimator schedule(AnimationSegment[] segments, long durationMs,
                                             TickListener listener, Runnable onFinish) {
        SegmentedAnimator animator = new SegmentedAnimator(segments, durationMs, listener, onFinish);
        activeAnimators.add(animator);
        animator.animator.start();
        return animator;
    }

    /** A segment begins: it is stamped with its start time and its state counts as shown. */
    public static void start(AnimationSegment segment) {
        if (segment.startTime < 0) {
            segment.startTime = SystemClock.elapsedRealtime();
        }
        shownStates.add(segment.state);
    }

    /** Starts a segment that runs on its own (not part of an animator) on the main thread. */
    public static void post(AnimationSegment segment) {
        handler.post(() -> start(segment));
    }

    /** Records a scene state as shown without animating it. */
    public static void markShown(int state) {
        shownStates.add(state);
    }
}
