package unnamed;

import android.graphics.Rect;
import android.view.MotionEvent;

/**
 * Routes touches at the screen edge of the search panel to its alphabet bar. The edge test and
 * the hand-over are those of SwipeTouchHandler; the list holder gives no extra insets, so the
 * edge strip is measured from the panel's own bounds.
 */
public final class TouchDelegateHelper {
    public final Slider2 bar;
    public final Object holder;
    public final SwipeTouchHandler handler;
    private final Rect noInsets = new Rect();

    public TouchDelegateHelper(Slider2 bar, Object holder) {
        this.bar = bar;
        this.holder = holder;
        this.handler = new SwipeTouchHandler(bar, () -> noInsets, SwipeTouchHandler.MIN_TOUCH_SIZE);
    }

    /**
     * True when the gesture started in the bar's edge strip of a panel width pixels wide, so the
     * panel should intercept it. edgeOnly limits the test to the bar's own side.
     */
    public final boolean shouldIntercept(int width, MotionEvent event, boolean edgeOnly) {
        return handler.onTouchEvent(width, event, edgeOnly);
    }

    /** Hands an intercepted touch to the bar; true while the bar is handling the gesture. */
    public final boolean handleTouch(MotionEvent event) {
        return handler.dispatchToView(event);
    }
}
