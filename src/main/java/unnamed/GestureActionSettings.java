package unnamed;

import com.lanravik.launcher.R;

public final class GestureActionSettings extends GestureConfigBase {
    public final CachedResourceValue longPressAction = new CachedResourceValue(
            R.string.config_gesture_long_pressed, Integer.valueOf(110)
    );
    public final CachedResourceValue doubleTapAction = new CachedResourceValue(
            R.string.config_gesture_double_tapped, Integer.valueOf(104)
    );
    public final CachedResourceValue swipeRightAction = new CachedResourceValue(
            R.string.config_gesture_swipe_left_to_right, Integer.valueOf(1001)
    );
    public final CachedResourceValue swipeDownAction = new CachedResourceValue(
            R.string.config_gesture_swipe_top_to_bottom, Integer.valueOf(1000)
    );
    public final CachedResourceValue swipeLeftAction = new CachedResourceValue(
            R.string.config_gesture_swipe_right_to_left, Integer.valueOf(1002)
    );
    public final CachedResourceValue swipeUpAction = new CachedResourceValue(
            R.string.config_gesture_swipe_bottom_to_top, Integer.valueOf(0)
    );
    /** Pinch actions; 0 is no action, as for any unset gesture. */
    public final CachedResourceValue pinchIn = new CachedResourceValue(R.string.config_gesture_pinch_in, Integer.valueOf(0));
    public final CachedResourceValue pinchOut = new CachedResourceValue(R.string.config_gesture_pinch_out, Integer.valueOf(0));
    /** The pinch the home screen reports (code 8) runs the pinch-in action. */
    public final CachedResourceValue pinchAction = pinchIn;
    /** Long swipe (ShortcutActionHandler's gestures 5 and 6) and swipe down from the top edge (8); 0 is no action. */
    public final CachedResourceValue longSwipeAction = new CachedResourceValue(R.string.config_gesture_long_swipe, Integer.valueOf(0));
    public final CachedResourceValue notchDownAction = new CachedResourceValue(R.string.config_gesture_notch_down, Integer.valueOf(0));

    /*
     * The same items under the names other users read them by (one store entry each, so all names
     * share one cached value).
     */
    public final CachedResourceValue longPress = longPressAction;
    public final CachedResourceValue doubleTap = doubleTapAction;
    public final CachedResourceValue swipeRight = swipeRightAction;
    public final CachedResourceValue swipeDown = swipeDownAction;
    public final CachedResourceValue swipeLeft = swipeLeftAction;
    public final CachedResourceValue swipeUp = swipeUpAction;
    /** Long press (default 110) and double tap (default 104), as the backup restore names them. */
    public final CachedResourceValue primaryGesture = longPressAction;
    public final CachedResourceValue secondaryGesture = doubleTapAction;
    /**
     * The four swipes in the order right, down, left, up: the classic layout's module page slots
     * (its "classic_layout" preset is {1001, 1000, 1002, 0}, the swipes' defaults).
     */
    public final CachedResourceValue firstPage = swipeRightAction;
    public final CachedResourceValue secondPage = swipeDownAction;
    public final CachedResourceValue thirdPage = swipeLeftAction;
    public final CachedResourceValue fourthPage = swipeUpAction;
    public final CachedResourceValue slot0 = swipeRightAction;
    public final CachedResourceValue slot1 = swipeDownAction;
    public final CachedResourceValue slot2 = swipeLeftAction;
    public final CachedResourceValue slot3 = swipeUpAction;
    public final CachedResourceValue setting0 = swipeRightAction;
    public final CachedResourceValue setting1 = swipeDownAction;
    public final CachedResourceValue setting2 = swipeLeftAction;
    public final CachedResourceValue setting3 = swipeUpAction;
    public final CachedResourceValue firstSlot = swipeRightAction;
    public final CachedResourceValue secondSlot = swipeDownAction;
    public final CachedResourceValue thirdSlot = swipeLeftAction;
    public final CachedResourceValue fourthSlot = swipeUpAction;
    public final CachedResourceValue firstGestureAction = swipeRightAction;
    public final CachedResourceValue secondGestureAction = swipeDownAction;
    public final CachedResourceValue thirdGestureAction = swipeLeftAction;
    public final CachedResourceValue fourthGestureAction = swipeUpAction;
    /**
     * The classic home view's over-scroll past its first and last page: a module action
     * (1000..10000) on the swipe right / swipe left opens that module page.
     */
    public final CachedResourceValue dragOverScrollSetting = swipeRightAction;
    public final CachedResourceValue settleOverScrollSetting = swipeLeftAction;
}
