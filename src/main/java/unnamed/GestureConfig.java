/*
 * Holds cached resource values for gesture events: previous-app defaults to an empty string, lock
 * method to -1.
 */
package unnamed;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncherApp;

public final class GestureConfig extends GestureConfigBase {
    public final CachedResourceValue previousAppEvent = new CachedResourceValue(R.string.config_gesture_event_previous_app, "");
    public final CachedResourceValue lockMethodEvent = new CachedResourceValue(R.string.config_gesture_event_lock_method, -1);

    /**
     * Builds a value keyed by the empty string whose second argument is the lock-method string
     * with i appended, so i=2 gives that text plus "2".
     */
    public static CachedResourceValue createLockEvent(int i) {
        return new CachedResourceValue("", DnaLauncherApp.instance.getString(R.string.config_gesture_event_lock_method) + i);
    }
}
