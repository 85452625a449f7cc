package unnamed;

import android.graphics.Color;

import com.lanravik.launcher.R;

/**
 * Defaults: dots enabled, style 0, red, and not limited to the home screen.
 */
public final class NotificationDotSettings extends GestureConfigBase {

    public final SettingItem dotEnabled = new SettingItem(R.string.config_notification_dot_enabled, true);
    public final SettingItem dotStyle = new SettingItem(R.string.config_notification_dot_style, 0);
    public final SettingItem dotColor = new SettingItem(R.string.config_notification_dot_color, Color.RED);
    public final SettingItem dotHomeOnly = new SettingItem(R.string.config_notification_dot_home_only, false);
}
