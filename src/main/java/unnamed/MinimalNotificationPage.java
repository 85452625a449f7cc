package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;

import com.lanravik.launcher.R;

/**
 * The minimal home's notification page (MinimalCardStyle's minimal_notification_title): how the
 * home shows notifications (MinimalSettings.notificationDisplay: 1 off, 2 badge, 3 summary) and a
 * switch for each of its three notification options.
 */
public final class MinimalNotificationPage extends BaseSettingsPage {
    public MinimalSettings settings;
    public RadioButton[] displayRows;
    public Switch[] switches;

    @Override
    public final ContainerBinding createBinding(LayoutInflater inflater) {
        Context context = inflater.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int[] displays = {R.string.minimal_notification_off, R.string.minimal_notification_badge,
                R.string.minimal_notification_summary};
        displayRows = new RadioButton[displays.length];
        for (int i = 0; i < displays.length; i++) {
            displayRows[i] = new RadioButton(context);
            displayRows[i].setText(displays[i]);
            layout.addView(displayRows[i], new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        int[] options = {R.string.minimal_notification_redact, R.string.minimal_notification_redact_locked,
                R.string.minimal_notification_badge_in_app_list};
        switches = new Switch[options.length];
        for (int i = 0; i < options.length; i++) {
            switches[i] = new Switch(context);
            switches[i].setText(options[i]);
            layout.addView(switches[i], new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        return new ContainerBinding(layout);
    }

    @Override
    public final void setupViews() {
        settings = (MinimalSettings) ((ServiceContainer) AppComponents.components.serviceContainer).get(MinimalSettings.class);
        for (int i = 0; i < displayRows.length; i++) {
            int display = i + 1;
            setClickAction(displayRows[i], () -> choose(display));
        }
        CachedResourceValue[] values = {settings.notificationRedact, settings.notificationRedactLocked,
                settings.notificationBadgeInAppList};
        for (int i = 0; i < switches.length; i++) {
            Switch option = switches[i];
            CachedResourceValue value = values[i];
            option.setChecked((Boolean) value.getValue());
            setClickAction(option, () -> {
                value.setValue(option.isChecked());
                reportKeyChange(value.key);
            });
        }
        refresh();
    }

    /** Badge and summary need notification access: without it, access is asked for and nothing is stored. */
    public final void choose(int display) {
        if (display != 1 && !LauncherUtils.isNotificationListenerEnabled()) {
            LauncherUtils.openNotificationListenerSettings(getHostContext());
        } else {
            settings.notificationDisplay.setValue(display);
            reportKeyChange(settings.notificationDisplay.key);
        }
        refresh();
    }

    /** Checks the stored display's row; without notification access it is off, as the home options' row shows it. */
    public final void refresh() {
        int display = LauncherUtils.isNotificationListenerEnabled()
                ? MinimalSettings.normalizeListStyle((Integer) settings.notificationDisplay.getValue()) : 1;
        for (int i = 0; i < displayRows.length; i++) {
            displayRows[i].setChecked(i + 1 == display);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.string.minimal_notification_title;
    }
}
