package drawerstyle;

import android.animation.ValueAnimator;

/**
 * The sideways offset of the alphabet's letter column while a finger drags it in a flow layout:
 * it follows the finger's move from where it went down, and eases back to 0 on release. The
 * listener (the view) is asked to draw again as it changes.
 */
public class PageTouchHelper {

    public interface TouchHelperListener {
        void invalidate();
    }

    public TouchHelperListener listener;
    /** Where the finger went down, across the column. */
    public float downX;
    public float offset;
    public ValueAnimator releaseAnimator;

    public void setListener(TouchHelperListener listener) {
        this.listener = listener;
    }

    public void onDown(float x) {
        if (releaseAnimator != null) {
            releaseAnimator.cancel();
        }
        downX = x;
        offset = 0;
    }

    /** The finger moved dx from where it went down. */
    public void onMove(float dx) {
        offset = dx;
        if (listener != null) {
            listener.invalidate();
        }
    }

    public float getOffset() {
        return offset;
    }

    /** The column eases back into place. */
    public void release() {
        releaseAnimator = ValueAnimator.ofFloat(offset, 0);
        releaseAnimator.setDuration(250);
        releaseAnimator.addUpdateListener(animation -> {
            offset = (float) animation.getAnimatedValue();
            if (listener != null) {
                listener.invalidate();
            }
        });
        releaseAnimator.start();
    }

    /** Forgets the finger (the easing back goes on). */
    public void reset() {
        downX = 0;
    }
}
