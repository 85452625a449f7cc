/*
 * Extends GestureConfigBase with one CachedResourceValue, built from a string resource id and
 * Boolean.FALSE.
 */
package unnamed;

import com.lanravik.launcher.R;

public final class LockNotificationSetting extends GestureConfigBase {

    public final CachedResourceValue notificationSetting = new CachedResourceValue(
            R.string.config_app_lock_notification_protection,
            Boolean.FALSE
    );
}
