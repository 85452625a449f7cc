/*
 * Cached config values for notification dots, each tied to a string resource key with a default:
 * enabled true, style 0, colour red, and home-only false.
 */
package unnamed;

import android.graphics.Color;

import com.lanravik.launcher.R;

public final class NotificationDotSettings extends GestureConfigBase {

    public final CachedResourceValue dotEnabled = new CachedResourceValue(R.string.config_notification_dot_enabled, true);
    public final CachedResourceValue dotStyle = new CachedResourceValue(R.string.config_notification_dot_style, 0);
    public final CachedResourceValue dotColor = new CachedResourceValue(R.string.config_notification_dot_color, Color.RED);
    public final CachedResourceValue dotHomeOnly = new CachedResourceValue(R.string.config_notification_dot_home_only, false);
}
