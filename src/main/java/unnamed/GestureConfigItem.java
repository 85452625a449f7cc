/*
 * Holds two cached gesture-event settings, a previous-app value defaulting to empty and a lock
 * method defaulting to -1; createLockMethod builds a per-device value from the lock-method
 * resource string with the device number appended.
 */
package unnamed;

import com.lanravik.launcher.R;

public final class GestureConfigItem extends GestureConfigBase {
    public final CachedResourceValue previousApp = new CachedResourceValue(R.string.config_gesture_event_previous_app, "");
    public final CachedResourceValue lockMethod = new CachedResourceValue(R.string.config_gesture_event_lock_method, -1);

    public static CachedResourceValue createLockMethod(int device) {
        String key = CoreApplication.instance.getString(R.string.config_gesture_event_lock_method) + device;
        return new CachedResourceValue("", key);
    }
}
