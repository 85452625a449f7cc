package unnamed;

import com.lanravik.launcher.R;

public final class GestureActionSettings extends GestureConfigBase {
    public final SettingItem longPressAction = new SettingItem(
            R.string.config_gesture_long_pressed, Integer.valueOf(110)
    );
    public final SettingItem doubleTapAction = new SettingItem(
            R.string.config_gesture_double_tapped, Integer.valueOf(104)
    );
    public final SettingItem swipeRightAction = new SettingItem(
            R.string.config_gesture_swipe_left_to_right, Integer.valueOf(1001)
    );
    public final SettingItem swipeDownAction = new SettingItem(
            R.string.config_gesture_swipe_top_to_bottom, Integer.valueOf(1000)
    );
    public final SettingItem swipeLeftAction = new SettingItem(
            R.string.config_gesture_swipe_right_to_left, Integer.valueOf(1002)
    );
    public final SettingItem swipeUpAction = new SettingItem(
            R.string.config_gesture_swipe_bottom_to_top, Integer.valueOf(0)
    );
    /** Pinch actions; 0 is no action, as for any unset gesture. */
    public final SettingItem pinchIn = new SettingItem(R.string.config_gesture_pinch_in, Integer.valueOf(0));
    public final SettingItem pinchOut = new SettingItem(R.string.config_gesture_pinch_out, Integer.valueOf(0));
    /** The pinch the home screen reports (code 8) runs the pinch-in action. */
    public final SettingItem pinchAction = pinchIn;
    /** Long swipe (ShortcutActionHandler's gestures 5 and 6) and swipe down from the top edge (8); 0 is no action. */
    public final SettingItem longSwipeAction = new SettingItem(R.string.config_gesture_long_swipe, Integer.valueOf(0));
    public final SettingItem notchDownAction = new SettingItem(R.string.config_gesture_notch_down, Integer.valueOf(0));

    /*
     * The same items under the names other users read them by (one store entry each, so all names
     * share one cached value).
     */
    public final SettingItem longPress = longPressAction;
    public final SettingItem doubleTap = doubleTapAction;
    public final SettingItem swipeRight = swipeRightAction;
    public final SettingItem swipeDown = swipeDownAction;
    public final SettingItem swipeLeft = swipeLeftAction;
    public final SettingItem swipeUp = swipeUpAction;
    /** Long press (default 110) and double tap (default 104), as the backup restore names them. */
    public final SettingItem primaryGesture = longPressAction;
    public final SettingItem secondaryGesture = doubleTapAction;
    /**
     * The four swipes in the order right, down, left, up: the classic layout's module page slots
     * (its "classic_layout" preset is {1001, 1000, 1002, 0}, the swipes' defaults).
     */
    public final SettingItem firstPage = swipeRightAction;
    public final SettingItem secondPage = swipeDownAction;
    public final SettingItem thirdPage = swipeLeftAction;
    public final SettingItem fourthPage = swipeUpAction;
    public final SettingItem slot0 = swipeRightAction;
    public final SettingItem slot1 = swipeDownAction;
    public final SettingItem slot2 = swipeLeftAction;
    public final SettingItem slot3 = swipeUpAction;
    public final SettingItem setting0 = swipeRightAction;
    public final SettingItem setting1 = swipeDownAction;
    public final SettingItem setting2 = swipeLeftAction;
    public final SettingItem setting3 = swipeUpAction;
    public final SettingItem firstSlot = swipeRightAction;
    public final SettingItem secondSlot = swipeDownAction;
    public final SettingItem thirdSlot = swipeLeftAction;
    public final SettingItem fourthSlot = swipeUpAction;
    public final SettingItem firstGestureAction = swipeRightAction;
    public final SettingItem secondGestureAction = swipeDownAction;
    public final SettingItem thirdGestureAction = swipeLeftAction;
    public final SettingItem fourthGestureAction = swipeUpAction;
    /**
     * The classic home view's over-scroll past its first and last page: a module action
     * (1000..10000) on the swipe right / swipe left opens that module page.
     */
    public final SettingItem dragOverScrollSetting = swipeRightAction;
    public final SettingItem settleOverScrollSetting = swipeLeftAction;
}
