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
}
