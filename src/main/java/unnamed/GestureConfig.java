package unnamed;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncherApp;

public final class GestureConfig extends GestureConfigBase {
    public final SettingItem previousAppEvent = new SettingItem(R.string.config_gesture_event_previous_app, "");
    public final SettingItem lockMethodEvent = new SettingItem(R.string.config_gesture_event_lock_method, -1);

    /**
     * The key is empty. The label is the lock-method string with i appended, so 3 adds "3" to its
     * end.
     */
    public static SettingItem createLockEvent(int i) {
        return new SettingItem("", DnaLauncherApp.instance.getString(R.string.config_gesture_event_lock_method) + i);
    }
}
