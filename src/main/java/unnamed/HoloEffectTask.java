/*
 * Performs one of two actions for a holo settings page when run, chosen by kind. The reset path
 * writes default values into the page's fields and pushes them into the bound switches and
 * spinners while page.isUpdating is true. It then clears the flag, commits, collapses the page
 * and, when the host context is an Activity, hands that Activity to an ActivityTask. The other
 * path opens the settings activity on the holo app screen and closes all settings, unless the page
 * is already destroyed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSpinner;

/**
 * Action for a {@link HoloSettingsPage}: kind 0 resets the holo settings to their defaults,
 * any other kind opens the holo app management screen.
 */
public final class HoloEffectTask implements Runnable {

    public final int kind;
    public final HoloSettingsPage presenter;

    public HoloEffectTask(HoloSettingsPage page, int kind) {
        this.kind = kind;
        this.presenter = page;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                final HoloSettingsPage page = presenter;
                page.primaryToggle = false;
                page.secondaryToggle = false;
                page.effectIndex = 1;
                page.switchIndex = 0;
                // isUpdating is true only while the views are being set and is cleared before
                // commitPending, so the commit runs after every view write.
                page.isUpdating = true;
                HoloSettingsBinding binding = (HoloSettingsBinding) page.binding;
                binding.primarySwitch.setChecked(false);
                binding.secondarySwitch.setChecked(page.secondaryToggle);
                DnaSettingSpinner spinner = binding.effectSpinner;
                int l = page.effectIndex;
                FragmentHost host = (FragmentHost) page.host;
                String[] stringArray = host.getContext2().getResources().getStringArray(R.array.holo_effect_labels);
                // -1 selects the last label; other indexes outside the remaining labels become -1
                if (l == -1) {
                    // With four labels, the default index 1 is kept; with two labels, 1 is not
                    // below length - 1, so it becomes -1.
                    l = stringArray.length - 1;
                } else if (l < 0 || l >= stringArray.length - 1) {
                    l = -1;
                }
                spinner.applySelection(l);
                binding.switchSpinner.applySelection(page.switchIndex);
                page.isUpdating = false;
                page.commitPending();
                page.setExpanded(false);
                Context context = host.getContext2();
                if (context instanceof Activity) {
                    final Activity activity = (Activity) context;
                    // The flag is set before the ActivityTask is handed off, so it is already true
                    // whenever that task runs.
                    page.bypassBackCheck = true;
                    ThreadUtils.execute(new ActivityTask(activity, 1));
                }
            }
            break;
            default: {
                if (!presenter.destroyed) {
                    Context context = ((FragmentHost) presenter.host).getContext2();
                    Intent intent = new Intent(context, LauncherSettings.class);
                    intent.putExtra("com.lanravik.launcher.extra.OPEN_HOLO_APP_MANAGE", true);
                    // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_SINGLE_TOP | FLAG_ACTIVITY_CLEAR_TOP
                    intent.addFlags(872415232);
                    context.startActivity(intent);
                    LauncherSettings.closeAllSettings();
                }
            }
            break;
        }
    }
}
