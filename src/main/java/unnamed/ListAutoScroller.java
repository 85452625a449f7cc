package unnamed;

import android.view.View;
import android.widget.ListView;

/**
 * Scrolls a list by itself while a drag rests near one of its edges. start sets the speed
 * (px per ms, negative scrolls up) and posts the frame loop (ObfuscatedTaskRunner kind 27), which
 * ramps the speed with the ClampedScroller; stop ramps it down.
 */
public final class ListAutoScroller {
    public static final int RAMP_UP_MS = 500;
    public static final int RAMP_DOWN_MS = 500;

    public final ListView listView;
    /** The view that receives the cancel event and the frame callbacks: the list itself. */
    public final View target;
    public final ClampedScroller scroller = new ClampedScroller();
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;
    public boolean enabled = true;
    private Runnable frame;

    public ListAutoScroller(ListView listView) {
        this.listView = listView;
        this.target = listView;
        scroller.setRampUpDuration(RAMP_UP_MS);
        scroller.setRampDownDuration(RAMP_DOWN_MS);
    }

    /** Starts (or retargets) scrolling at velocity px per ms. */
    public void start(float velocity) {
        if (!enabled) {
            return;
        }
        scroller.setTargetVelocity(velocity);
        if (!animating) {
            scroller.start();
            needsReset = true;
            needsCancel = true;
            animating = true;
            if (frame == null) {
                frame = new ObfuscatedTaskRunner(27, this);
            }
            target.postOnAnimation(frame);
        }
    }

    /** Ramps the scroll down; the frame loop ends once the ramp is over. */
    public void stop() {
        if (animating && !needsReset) {
            scroller.requestStop();
        } else {
            animating = false;
        }
    }

    /** True while the list can still move in the scroller's direction. */
    public boolean shouldAnimate() {
        float velocity = scroller.targetVelocity;
        if (velocity == 0f || !enabled) {
            return false;
        }
        return listView.canScrollList(velocity > 0f ? 1 : -1);
    }
}
