/*
 * Builds a settings page for wallpaper zoom and the app return animation, and keeps the dependent
 * controls in step with the wallpaper zoom switch. setupViews looks up the views and wires the
 * click and check listeners. While both the switch and the seekbar exist, setupViews also forces
 * the app drawer checkbox on when no zoom target is checked. updateSeekbarState enables or dims
 * the seekbar and the three zoom checkboxes together, and updateSpinner recomputes the spinner
 * selection. Both refreshes run at the end of setupViews and again in onPause and onStop, and each
 * skips views that were not found.
 */
package unnamed;

import binding.ViewBinding;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanravik.launcher.R;
import com.lanravik.launcher.setting.ui.advance.seek.DnaSettingSeekbar;
import com.lanravik.launcher.setting.ui.normal.DnaSettingCheckbox;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSpinner;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSwitch;
import com.lanravik.launcher.ui.widget.container.DnaScrollView;

import java.util.Collections;
import java.util.Set;

public final class DeviceSettingsFragment extends BaseSettingsPage {

    public DnaSettingCheckbox zoomAppAnimationCheckbox;

    public DnaSettingCheckbox zoomAppDrawerCheckbox;

    public DnaSettingCheckbox zoomFolderCheckbox;
    public DnaSettingSpinner returnAnimationSpinner;

    public DnaSettingSeekbar wallpaperZoomSeekbar;

    public DnaSettingSwitch wallpaperZoomSwitch;

    /**
     * A null checkbox counts as unchecked, so a checkbox absent from the layout never satisfies
     * the at-least-one rule below.
     */
    public static boolean isCheckboxChecked(DnaSettingCheckbox checkbox) {
        return checkbox != null && checkbox.checkboxView.isChecked();
    }

    /**
     * A disabled checkbox is greyed to half alpha rather than hidden. A null checkbox is ignored.
     */
    public static void setCheckboxEnabled(DnaSettingCheckbox checkbox, boolean enabled) {
        if (checkbox == null) {
            return;
        }
        checkbox.setEnabled(enabled);
        checkbox.setAlpha(enabled ? 1.0f : 0.5f);
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater) {
        // The view is inflated without a parent. A binding is built only when the group_host view
        // is found inside the inflated tree; otherwise the missing ID is reported by its resource
        // name and null is returned.
        View view = layoutInflater.inflate(R.layout.device_settings_layout, null, false);
        int missingId = R.id.group_host;
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ThemeUtils2.findViewInChildren(view, R.id.group_host);
        if (linearLayoutCompat != null) {
            return new ObfuscatedHolder(17, (DnaScrollView) view);
        }
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        DnaSettingSwitch dnaSettingSwitch = this.wallpaperZoomSwitch;
        if (dnaSettingSwitch != null) {
            updateSeekbarState(dnaSettingSwitch.switchWrapper.isChecked());
        }
        updateSpinner();
    }

    @Override
    public final void onStop() {
        // This is the same refresh as onPause, so the controls again reflect the switch state and
        // the stored mode.
        DnaSettingSwitch dnaSettingSwitch = this.wallpaperZoomSwitch;
        if (dnaSettingSwitch != null) {
            updateSeekbarState(dnaSettingSwitch.switchWrapper.isChecked());
        }
        updateSpinner();
    }

    /**
     * Does nothing until setupViews has found the spinner. The shown value combines the stored
     * mode, the system return contract state and the device check.
     */
    public final void updateSpinner() {
        if (this.returnAnimationSpinner == null) {
            return;
        }
        LauncherPrefs launcherPrefs = ReturnAnimationController.getReturnConfig();
        DnaSettingSpinner dnaSettingSpinner = this.returnAnimationSpinner;
        // The stored mode is held as a boxed Integer and is unboxed here before it is resolved.
        int modeValue = ((Integer) launcherPrefs.appReturnAnimationMode.getValue()).intValue();

        AppContainer.instance.get(ReturnAnimationController.class);
        boolean googleDevice = ReturnAnimationController.isGoogleDevice(ReturnAnimationController.isSupported());
        dnaSettingSpinner.applySelection(LauncherPrefs.resolveReturnMode(modeValue, LauncherPrefs.getSystemReturnContractState(), googleDevice));
    }

    /**
     * Both the seekbar row and its inner SeekBar are toggled, so neither takes input while
     * disabled, and the three zoom checkboxes follow the same flag. Without a seekbar the method
     * returns early, so the checkboxes are left untouched as well.
     */
    public final void updateSeekbarState(boolean enabled) {
        DnaSettingSeekbar dnaSettingSeekbar = this.wallpaperZoomSeekbar;
        if (dnaSettingSeekbar == null) {
            return;
        }
        dnaSettingSeekbar.setEnabled(enabled);
        this.wallpaperZoomSeekbar.getSeekBar().setEnabled(enabled);
        this.wallpaperZoomSeekbar.setAlpha(enabled ? 1.0f : 0.5f);
        setCheckboxEnabled(this.zoomAppDrawerCheckbox, enabled);
        setCheckboxEnabled(this.zoomFolderCheckbox, enabled);
        setCheckboxEnabled(this.zoomAppAnimationCheckbox, enabled);
    }

    @Override
    public final int getLayoutId() {
        return R.string.setting_device;
    }

    @Override
    public final void setupViews() {
        this.wallpaperZoomSwitch = (DnaSettingSwitch) findView(R.id.wallpaper_zoom);
        this.wallpaperZoomSeekbar = (DnaSettingSeekbar) findView(R.id.wallpaper_zoom_amount);
        this.zoomAppDrawerCheckbox = (DnaSettingCheckbox) findView(R.id.zoom_effect_app_drawer);
        this.zoomFolderCheckbox = (DnaSettingCheckbox) findView(R.id.zoom_effect_folder);
        this.zoomAppAnimationCheckbox = (DnaSettingCheckbox) findView(R.id.zoom_effect_app_animation);
        // Listener wiring and the fallback run only when both the switch and the seekbar were
        // found. The spinner lookup and the refreshes below run either way.
        if (this.wallpaperZoomSwitch != null && this.wallpaperZoomSeekbar != null) {
            DnaSettingCheckbox drawerCheckbox = this.zoomAppDrawerCheckbox;
            if (drawerCheckbox != null) {
                drawerCheckbox.setOnClickListener(new ThemeSettingItem(18, this, drawerCheckbox));
            }
            DnaSettingCheckbox folderCheckbox = this.zoomFolderCheckbox;
            if (folderCheckbox != null) {
                folderCheckbox.setOnClickListener(new ThemeSettingItem(18, this, folderCheckbox));
            }
            DnaSettingCheckbox animationCheckbox = this.zoomAppAnimationCheckbox;
            if (animationCheckbox != null) {
                animationCheckbox.setOnClickListener(new ThemeSettingItem(18, this, animationCheckbox));
            }
            // At least one zoom target must stay selected; fall back to the app drawer
            if (!IconLabelUtils.anyOf(isCheckboxChecked(this.zoomAppDrawerCheckbox), isCheckboxChecked(this.zoomFolderCheckbox), isCheckboxChecked(this.zoomAppAnimationCheckbox))) {
                DnaSettingCheckbox checkedCheckbox = this.zoomAppDrawerCheckbox;
                if (checkedCheckbox != null) {
                    checkedCheckbox.setChecked(true);
                    // For example, with all three checkboxes unchecked the drawer box becomes
                    // checked. Its setting key is then passed to SettingsStore.notifyChanged and,
                    // when non-null, scheduled as a one-element set.
                    SettingsStore.notifyChanged(getContext2(), ((SwitchSetting) this.zoomAppDrawerCheckbox.setting).key);
                    Context context = getContext2();
                    String key = ((SwitchSetting) this.zoomAppDrawerCheckbox.setting).key;
                    if (key != null) {
                        DelayedTaskScheduler.scheduleTask(context, (Set) Collections.singleton(key));
                    }
                }
            }
            this.wallpaperZoomSwitch.setOnCheckedChangeListener(new CheckedChangeHandler(1, this));
        }
        this.returnAnimationSpinner = (DnaSettingSpinner) findView(R.id.app_return_animation_mode);
        DnaSettingSwitch dnaSettingSwitch = this.wallpaperZoomSwitch;
        // This is the initial sync. With the switch off, the seekbar and all three checkboxes
        // start disabled at half alpha.
        if (dnaSettingSwitch != null) {
            updateSeekbarState(dnaSettingSwitch.switchWrapper.isChecked());
        }
        updateSpinner();
    }
}
