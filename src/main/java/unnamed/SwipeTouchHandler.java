/*
 * Decides whether a touch gesture on a Slider2 starts near a horizontal edge and, if so, claims
 * it. onTouchEvent judges the down event with isEdgeTouch and keeps the answer in lastResult. For
 * a ThemedSlider it also forwards later events to handleEdgeTouch, shifted into the slider's local
 * coordinates. dispatchToView hands any event to the slider and reports the stored claim. Up or
 * cancel clears the stored state in either path.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class SwipeTouchHandler {
    /**
     * Minimum edge width: 48dp converted to pixels once, when the class loads.
     */
    public static final int MIN_TOUCH_SIZE = AppUtils5.dipToPx(48.0f);
    /**
     * Null means no gesture is in progress; otherwise it holds the last answer on whether the
     * gesture is claimed.
     */
    public Boolean lastResult;
    public boolean dragging;
    public final BoundsProvider bounds;
    public final int minWidth;
    public final Slider2 view;

    public SwipeTouchHandler(Slider2 slider2, BoundsProvider boundsProvider, int i) {
        this.view = slider2;
        this.bounds = boundsProvider;
        this.minWidth = i;
    }

    /**
     * The edge band is 10% of the width or MIN_TOUCH_SIZE, whichever is larger. For example, width
     * 1000 with a 144px minimum gives a band of 144, so x > 856 or x < 144 is an edge. A
     * non-positive width is never an edge.
     */
    public static boolean isInEdge(int i, float f) {
        if (i > 0) {
            float f2 = i;
            float max = Math.max((int) (0.1f * f2), MIN_TOUCH_SIZE);
            if (f > (f2 - max) - 0.0f || f < max + 0.0f) {
                return true;
            }
        }
        return false;
    }

    public final boolean onTouchEvent(int i, MotionEvent motionEvent, boolean z) {
        boolean z2;
        Slider2 slider2 = this.view;
        if (slider2 instanceof ThemedSlider) {
            ThemedSlider themedSlider = (ThemedSlider) slider2;
            int actionMasked = motionEvent.getActionMasked();
            if (actionMasked == MotionEvent.ACTION_DOWN) {
                // The band is the configured ratio of the width, truncated to an int, but at least
                // minWidth. For example, 0.1 * 1080 = 108 becomes 144 when minWidth is 144.
                float max = Math.max((int) (slider2.getEdgeConfig().widthRatio * i), this.minWidth);
                this.dragging = isEdgeTouch(z, this.view.getSelectedIndex(), motionEvent.getX(), i, max);
                // Reset before deciding, so a refused down leaves a definite non-claim.
                this.lastResult = Boolean.FALSE;
                if (!this.dragging) {
                    return false;
                }
                int top = this.view.getTop();
                int left = this.view.getLeft();
                // The event is shifted into the slider's coordinate space for the call and then
                // shifted back, so the caller sees it unchanged.
                motionEvent.offsetLocation(-left, -top);
                boolean k = themedSlider.handleEdgeTouch(motionEvent);
                motionEvent.offsetLocation(left, top);
                this.lastResult = Boolean.valueOf(k);
                return k;
            }
            // Moves and ups that follow a non-edge down are ignored.
            if (!this.dragging) {
                return false;
            }
            Boolean bool = this.lastResult;
            // Once handleEdgeTouch has returned true, later events skip it and fall through to
            // return true, which keeps the claim. While it keeps returning false, each event is
            // offered to it again.
            if (!(bool != null && bool.booleanValue())) {
                int top2 = this.view.getTop();
                int left2 = this.view.getLeft();
                motionEvent.offsetLocation(-left2, -top2);
                boolean k2 = themedSlider.handleEdgeTouch(motionEvent);
                motionEvent.offsetLocation(left2, top2);
                this.lastResult = Boolean.valueOf(k2);
                // Up or cancel ends the gesture: the state is cleared and false is returned.
                if (actionMasked != MotionEvent.ACTION_UP && actionMasked != MotionEvent.ACTION_CANCEL) {
                    return k2;
                }
                this.lastResult = null;
                this.dragging = false;
                return false;
            }
        } else {
            int actionMasked2 = motionEvent.getActionMasked();
            if (actionMasked2 == MotionEvent.ACTION_DOWN) {
                float max2 = Math.max((int) (slider2.getEdgeConfig().widthRatio * i), this.minWidth);
                // For other sliders only the down event decides the claim; later events reuse that
                // answer until up or cancel.
                this.lastResult = Boolean.valueOf(isEdgeTouch(z, slider2.getSelectedIndex(), motionEvent.getX(), i, max2));
            } else if (actionMasked2 == MotionEvent.ACTION_UP || actionMasked2 == MotionEvent.ACTION_CANCEL) {
                // Clearing here makes the final up or cancel unclaimed.
                this.lastResult = null;
            }
            Boolean bool2 = this.lastResult;
            if (bool2 == null) {
                z2 = false;
            } else {
                z2 = bool2.booleanValue();
            }
            if (!z2) {
                return false;
            }
        }
        return true;
    }

    /**
     * With z set, only one edge counts, chosen by index: 2 means the right edge, 0 the left, and
     * other indexes are reported and rejected. Without z, both edges count. Both bands are inset
     * by the provider's bounds.
     */
    public final boolean isEdgeTouch(boolean z, int i, float f, int i2, float f2) {
        BoundsProvider boundsProvider = this.bounds;
        if (z) {
            if (i == 2) {
                if (f <= (i2 - f2) - boundsProvider.getBounds().right) {
                    return false;
                }
            } else if (i == 0) {
                if (f >= boundsProvider.getBounds().left + f2) {
                    return false;
                }
            } else {
                DebugLog.report("Processor has not been implement: " + i);
                return false;
            }
            return true;
        }
        // For example, width 1080, band 144 and bounds left and right of 0: x > 936 or x < 144 is
        // an edge touch.
        if (f > (i2 - f2) - boundsProvider.getBounds().right || f < boundsProvider.getBounds().left + f2) {
            return true;
        }
        return false;
    }

    public final boolean dispatchToView(MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        Boolean bool = this.lastResult;
        boolean z = true;
        // The claim is read before an up or cancel clears it, so the ending event still reports
        // it.
        if (bool == null || !bool.booleanValue()) {
            z = false;
        }
        if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
            this.lastResult = null;
            this.dragging = false;
        }
        View slider2 = this.view;
        int top = slider2.getTop();
        int left = slider2.getLeft();
        // Same shift into the slider's local coordinates as in onTouchEvent, undone after the
        // call.
        motionEvent.offsetLocation(-left, -top);
        slider2.onTouchEvent(motionEvent);
        motionEvent.offsetLocation(left, top);
        return z;
    }

    public SwipeTouchHandler(Slider2 slider2, SliderOverlayController sliderOverlayController) {
        // Uses MIN_TOUCH_SIZE as the minimum band width, with the overlay controller as the bounds
        // provider.
        this(slider2, sliderOverlayController, MIN_TOUCH_SIZE);
    }
}
