/*
 * Holds three cached settings values: a device type built with -1 and "device_type", and status
 * bar and navigation bar visibility, each built from a string resource id with true.
 */
package unnamed;

import com.lanravik.launcher.R;

public final class DeviceSettings extends GestureConfigBase {
    public final CachedResourceValue deviceType = new CachedResourceValue(Integer.valueOf(-1), "device_type");
    public final CachedResourceValue statusBarVisible;
    public final CachedResourceValue navigationBarVisible;

    public DeviceSettings() {
        Boolean visible = Boolean.TRUE;
        this.statusBarVisible = new CachedResourceValue(
            R.string.config_status_bar_visibility,
            visible
        );
        navigationBarVisible = new CachedResourceValue(
            R.string.config_navigation_bar_visibility,
            visible
        );
    }
}
