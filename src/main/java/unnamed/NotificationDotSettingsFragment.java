/*
 * Settings screen for notification dots, bound to a six-view layout. setupViews reads the shared
 * NotificationDotSettings to fill the master switch, the style spinner, the color label, the
 * home-only switch and the permission row, and it attaches their click and change handlers. The
 * master switch follows whether notification-listener access is granted. onStop refreshes the
 * permission text and the switch, so a grant made elsewhere shows up on return. createBinding
 * looks up each required view and reports the first one missing.
 */
package unnamed;

import binding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanravik.launcher.R;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSingleLineSwitch;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSpinner;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSwitch;
import com.lanravik.launcher.ui.widget.container.DnaDampedNestContainer;

public final class NotificationDotSettingsFragment extends BaseSettingsPage {
    /**
     * When true and listener access is granted, updateMasterSwitch turns the switch on once and
     * then clears this flag.
     */
    public boolean pendingEnable;

    public final void updateStyleDescription(int styleValue) {
        // Style 0 shows the dot description; every other value shows the count description.
        if (styleValue == 0) {
            ((NotificationDotBinding) this.binding).notificationDotStyle.setSubText(this.getStringRes(R.string.notification_dot_style_desc_dot), null);
        } else {
            ((NotificationDotBinding) this.binding).notificationDotStyle.setSubText(this.getStringRes(R.string.notification_dot_style_desc_count), null);
        }
    }

    public final void updateColorLabel(int color) {
        // Twelve fixed ARGB values map to named colors; any other color falls back to hex of its
        // RGB bits with alpha dropped. For example, 0xFF123456 gives "#123456".
        String label = color == -50384 ? this.getStringRes(R.string.notification_dot_color_red)
                : color == -27392 ? this.getStringRes(R.string.notification_dot_color_orange)
                : color == -13312 ? this.getStringRes(R.string.notification_dot_color_yellow)
                : color == -13318311 ? this.getStringRes(R.string.notification_dot_color_green)
                : color == -16726082 ? this.getStringRes(R.string.notification_dot_color_teal)
                : color == -13586233 ? this.getStringRes(R.string.notification_dot_color_sky)
                : color == -16745729 ? this.getStringRes(R.string.notification_dot_color_blue)
                : color == -10987818 ? this.getStringRes(R.string.notification_dot_color_indigo)
                : color == -5287202 ? this.getStringRes(R.string.notification_dot_color_purple)
                : color == -53931 ? this.getStringRes(R.string.notification_dot_color_pink)
                : color == -6126498 ? this.getStringRes(R.string.notification_dot_color_mocha)
                : color == -7434605 ? this.getStringRes(R.string.notification_dot_color_grey)
                : String.format("#%06X", Integer.valueOf(0xffffff & color));
        ((NotificationDotBinding) this.binding).notificationDotColor.setSubText(label, null);
    }

    public final void updateMasterSwitch() {
        // Without listener access, the switch is set to ignore its store and forced off. With
        // access, it stops ignoring the store and is either forced on or reloaded.
        if (!ColorUtils.isNotificationListenerEnabled()) {
            ((NotificationDotBinding) this.binding).notificationDotMasterSwitch.setIgnoreStore(true);
            ((NotificationDotBinding) this.binding).notificationDotMasterSwitch.setChecked(false);
        } else {
            ((NotificationDotBinding) this.binding).notificationDotMasterSwitch.setIgnoreStore(false);
            // A pending enable is consumed once; later calls reload the stored state instead.
            if (this.pendingEnable) {
                ((NotificationDotBinding) this.binding).notificationDotMasterSwitch.setChecked(true);
                this.pendingEnable = false;
            } else {
                ((NotificationDotBinding) this.binding).notificationDotMasterSwitch.reloadSwitch();
            }
        }
    }

    @Override
    public final int getLayoutId() {
        return R.string.notification_dot_settings;
    }

    @Override
    public final void setupViews() {
        NotificationDotSettings settings = AppComponents.components.serviceContainer.get(NotificationDotSettings.class);
        // The switch state is set before its click action is attached.
        this.updateMasterSwitch();
        // The same ColorPickerTask class serves both rows, as kind 0 for the master switch and
        // kind 1 for the color row.
        this.setClickAction(((NotificationDotBinding) this.binding).notificationDotMasterSwitch, new ColorPickerTask(this, settings, 0));
        // The stored values are unboxed from casts, so a null value here would throw
        // NullPointerException.
        this.updateStyleDescription((Integer) settings.dotStyle.getValue());
        ((NotificationDotBinding) this.binding).notificationDotStyle.setOnSpinnerSelectionListener(new SwitchCallback(9, this));
        this.updateColorLabel((Integer) settings.dotColor.getValue());
        this.setClickAction(((NotificationDotBinding) this.binding).notificationDotColor, new ColorPickerTask(this, settings, 1));
        ((NotificationDotBinding) this.binding).notificationDotHomeOnly.setChecked((Boolean) settings.dotHomeOnly.getValue());
        ((NotificationDotBinding) this.binding).notificationDotHomeOnly.setOnCheckedChangeListener(new CheckedChangeListener2(1, this, settings));
        // The permission row's text reflects the grant state at setup time; onStop refreshes it.
        boolean granted = ColorUtils.isNotificationListenerEnabled();
        ((NotificationDotBinding) this.binding).notificationDotPermission.setSubText(granted ? this.getStringRes(R.string.notification_dot_permission_granted) : this.getStringRes(R.string.notification_dot_permission_not_granted), null);
        this.setClickAction(((NotificationDotBinding) this.binding).notificationDotPermission, new SettingsClickAction(24, this));
    }

    @Override
    public final void onStop() {
        boolean granted = ColorUtils.isNotificationListenerEnabled();
        ((NotificationDotBinding) this.binding).notificationDotPermission.setSubText(granted ? this.getStringRes(R.string.notification_dot_permission_granted) : this.getStringRes(R.string.notification_dot_permission_not_granted), null);
        // The switch is refreshed after the text, so a grant or revoke made outside the screen is
        // applied.
        this.updateMasterSwitch();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        // Inflated without a parent and not attached; the root is passed to the binding as the
        // container.
        View root = inflater.inflate(R.layout.setting_notification_dot, null, false);
        // missing always holds the id currently being looked up, so the failure message names the
        // first absent view.
        int missing = R.id.group_host;
        final LinearLayoutCompat groupHost;
        groupHost = (LinearLayoutCompat) ThemeUtils2.findViewInChildren(root, R.id.group_host);
        if (groupHost != null) {
            missing = R.id.notification_dot_color;
            DnaSettingItemView notificationDotColor = (DnaSettingItemView) ThemeUtils2.findViewInChildren(root, R.id.notification_dot_color);
            if (notificationDotColor != null) {
                missing = R.id.notification_dot_home_only;
                DnaSettingSwitch notificationDotHomeOnly = (DnaSettingSwitch) ThemeUtils2.findViewInChildren(root, R.id.notification_dot_home_only);
                if (notificationDotHomeOnly != null) {
                    missing = R.id.notification_dot_master_switch;
                    DnaSettingSingleLineSwitch notificationDotMasterSwitch = (DnaSettingSingleLineSwitch) ThemeUtils2.findViewInChildren(root, R.id.notification_dot_master_switch);
                    if (notificationDotMasterSwitch != null) {
                        missing = R.id.notification_dot_permission;
                        DnaSettingItemView notificationDotPermission = (DnaSettingItemView) ThemeUtils2.findViewInChildren(root, R.id.notification_dot_permission);
                        if (notificationDotPermission != null) {
                            missing = R.id.notification_dot_style;
                            DnaSettingSpinner notificationDotStyle = (DnaSettingSpinner) ThemeUtils2.findViewInChildren(root, R.id.notification_dot_style);
                            if (notificationDotStyle != null) {
                                return new NotificationDotBinding((DnaDampedNestContainer) root, notificationDotColor, notificationDotHomeOnly, notificationDotMasterSwitch, notificationDotPermission, notificationDotStyle);
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returns null; null is returned after the report.
        ErrorReporter.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(missing)));
        return null;
    }
}
