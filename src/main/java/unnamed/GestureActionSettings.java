/*
 * Gesture settings that bind each gesture's preference key, a string resource, to a default action
 * code held in a CachedResourceValue.
 */
package unnamed;

import com.lanravik.launcher.R;

public final class GestureActionSettings extends GestureConfigBase {
    /**
     * Each number is the default passed for that key, so changing it changes only the fallback for
     * that one gesture.
     */
    public final CachedResourceValue longPressAction = new CachedResourceValue(
            R.string.config_gesture_long_pressed, Integer.valueOf(110)
    );
    public final CachedResourceValue doubleTapAction = new CachedResourceValue(
            R.string.config_gesture_double_tapped, Integer.valueOf(104)
    );
    /**
     * The names follow the direction of travel: swipeRight uses the left-to-right key, swipeLeft
     * the right-to-left key, and swipeDown the top-to-bottom key.
     */
    public final CachedResourceValue swipeRightAction = new CachedResourceValue(
            R.string.config_gesture_swipe_left_to_right, Integer.valueOf(1001)
    );
    public final CachedResourceValue swipeDownAction = new CachedResourceValue(
            R.string.config_gesture_swipe_top_to_bottom, Integer.valueOf(1000)
    );
    public final CachedResourceValue swipeLeftAction = new CachedResourceValue(
            R.string.config_gesture_swipe_right_to_left, Integer.valueOf(1002)
    );
    /**
     * Swipe up defaults to 0, like both pinch gestures.
     */
    public final CachedResourceValue swipeUpAction = new CachedResourceValue(
            R.string.config_gesture_swipe_bottom_to_top, Integer.valueOf(0)
    );
    /** Pinch actions; 0 is no action, as for any unset gesture. */
    public final CachedResourceValue pinchIn = new CachedResourceValue(R.string.config_gesture_pinch_in, Integer.valueOf(0));
    public final CachedResourceValue pinchOut = new CachedResourceValue(R.string.config_gesture_pinch_out, Integer.valueOf(0));
}
