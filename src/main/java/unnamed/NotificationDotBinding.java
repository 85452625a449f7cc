package unnamed;

import binding.ViewBinding;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSingleLineSwitch;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSpinner;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSwitch;
import com.lanravik.launcher.ui.widget.container.DnaDampedNestContainer;

/**
 * Views of the notification dot settings page (setting_notification_dot): the master switch, the
 * style spinner, the colour and permission rows and the home-only switch.
 */
public final class NotificationDotBinding implements ViewBinding {
    public final DnaDampedNestContainer root;
    public final DnaSettingItemView notificationDotColor;
    public final DnaSettingSwitch notificationDotHomeOnly;
    public final DnaSettingSingleLineSwitch notificationDotMasterSwitch;
    public final DnaSettingItemView notificationDotPermission;
    public final DnaSettingSpinner notificationDotStyle;

    public NotificationDotBinding(DnaDampedNestContainer root, DnaSettingItemView notificationDotColor,
                                  DnaSettingSwitch notificationDotHomeOnly,
                                  DnaSettingSingleLineSwitch notificationDotMasterSwitch,
                                  DnaSettingItemView notificationDotPermission,
                                  DnaSettingSpinner notificationDotStyle) {
        this.root = root;
        this.notificationDotColor = notificationDotColor;
        this.notificationDotHomeOnly = notificationDotHomeOnly;
        this.notificationDotMasterSwitch = notificationDotMasterSwitch;
        this.notificationDotPermission = notificationDotPermission;
        this.notificationDotStyle = notificationDotStyle;
    }

    @Override
    public DnaDampedNestContainer getRoot() {
        return root;
    }
}
