package unnamed;

import android.view.View;

import com.lanravik.launcher.setting.ui.normal.DnaSettingCheckbox;

import java.util.Collections;
import java.util.Set;

/**
 * Kind 18 toggles one of the wallpaper-zoom target checkboxes of a DeviceSettingsFragment. The
 * last checked target cannot be cleared. The changed key is applied at once and scheduled.
 */
public final class ThemeSettingItem implements View.OnClickListener {
    public final int kind;
    public final DeviceSettingsFragment fragment;
    public final DnaSettingCheckbox checkbox;

    public ThemeSettingItem(int kind, DeviceSettingsFragment fragment, DnaSettingCheckbox checkbox) {
        this.kind = kind;
        this.fragment = fragment;
        this.checkbox = checkbox;
    }

    @Override
    public void onClick(View view) {
        boolean checked = !DeviceSettingsFragment.isCheckboxChecked(checkbox);
        if (!checked) {
            int checkedCount = 0;
            for (DnaSettingCheckbox box : new DnaSettingCheckbox[]{fragment.zoomAppDrawerCheckbox,
                    fragment.zoomFolderCheckbox, fragment.zoomAppAnimationCheckbox}) {
                if (DeviceSettingsFragment.isCheckboxChecked(box)) {
                    checkedCount++;
                }
            }
            if (checkedCount <= 1) {
                return;
            }
        }
        checkbox.setChecked(checked);
        String key = ((SwitchSetting) checkbox.setting).key;
        SettingsStore.notifyChanged(fragment.getContext2(), key);
        if (key != null) {
            DelayedTaskScheduler.scheduleTask(fragment.getContext2(), (Set) Collections.singleton(key));
        }
    }
}
