/*
 * Settings hub for the minimal home screen. Two items open the home page and drawer config
 * screens, and two switches control blur and permission to install APK files. The install switch
 * is kept in step with the real system permission: setupView clears a stored flag whose permission
 * was revoked, turning the switch on without permission shows an explanation and reverts it, and
 * after the user goes to system settings, isPermissionLoopEnable makes onWindowFocusChanged
 * re-read the permission on return. Only pro users can turn blur on; others are shown a paywall.
 */
package com.lanravik.launcher.setting;

import com.lanravik.core.utils.KeyboardUtils;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.view.BaseActivity;
import com.lanravik.launcher.base.view.TitledActivity;
import com.lanravik.launcher.dna.style.base.i.AppHostType;
import com.lanravik.launcher.dna.ui.PayWallDialog;
import com.lanravik.launcher.dna.user.AppSettings;
import com.lanravik.launcher.dna.user.UserSettings;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSwitch;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class MinimalHomeScreenConfigActivity extends TitledActivity implements CompoundButton.OnCheckedChangeListener {

    public DnaSettingSwitch permissionSwitch;
    public View homePageItem, drawerItem;
    public DnaSettingSwitch blurSwitch;
    /**
     * Set when the system install-permission screen is opened, and cleared by the first focus gain
     * that reads the result.
     */
    public boolean isPermissionLoopEnable = false; // user switched to system setting

    @Override
    public void bindViews() {
        super.bindViews();
        homePageItem = findViewById(R.id.layout_home_page);
        drawerItem = findViewById(R.id.layout_drawer);
        permissionSwitch = findViewById(R.id.switch_install);
        blurSwitch = findViewById(R.id.setting_switch_blur);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_minimal_home_screen_config;
    }

    @Override
    public void setupView() {
        super.setupView();
        homePageItem.setOnClickListener(this);
        drawerItem.setOnClickListener(this);
        // blur
        blurSwitch.getSwitchView().setChecked(UserSettings.getInstance().isBlurEnabled());
        blurSwitch.getSwitchView().setOnCheckedChangeListener(this);
        // permission
        boolean permissionGranted = KeyboardUtils.canRequestPackageInstalls();
        boolean permissionToggleEnable = UserSettings.getInstance().isApkInstallEnabled();
        // A stored "enabled" flag is honoured only if the permission is actually granted;
        // otherwise the flag is cleared so the setting and the system agree.
        if (permissionToggleEnable && !permissionGranted) {
            UserSettings.getInstance().setApkInstallEnabled(false);
            permissionSwitch.getSwitchView().setChecked(false);
        } else permissionSwitch.getSwitchView().setChecked(permissionToggleEnable);
        // The listener is attached after the initial state is set, so loading the state does not
        // re-run the permission check.
        permissionSwitch.getSwitchView().setOnCheckedChangeListener(this);
    }

    @Override
    public int getTitleId() {
        return R.string.title_minimal_app_drawer_config;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == permissionSwitch.getSwitchView()) {
            boolean granted = KeyboardUtils.canRequestPackageInstalls();
            // Turning the switch off always saves; turning it on saves only when the permission is
            // already granted.
            if (granted || !isChecked) { // setting toggle off
                UserSettings.getInstance().setApkInstallEnabled(isChecked);
            } else {
                new MaterialAlertDialogBuilder(getContext(), R.style.MyDialog)
                        .setTitle(R.string.permission_install_apk)
                        .setMessage(R.string.permission_install_apk_desc)
                        .setPositiveButton(R.string.btn_okay, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                KeyboardUtils.openInstallPermissionSettings(getContext());
                                isPermissionLoopEnable = true;
                            }
                        }).setNegativeButton(R.string.txt_thanks_but_no_thanks, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        }).show();
                // The switch is reverted to off while the dialog is shown; it is turned on again
                // only by onWindowFocusChanged once the permission has been granted.
                permissionSwitch.setChecked(false);
            }
        } else if (buttonView == blurSwitch.getSwitchView()) {
            if (AppSettings.getInstance().isPro()) {
                UserSettings.getInstance().setBlurEnabled(isChecked);
            } else {
                // Reverting the switch below calls this method again with false, and this early
                // return keeps that second call from saving or opening a second paywall.
                if (!isChecked) return;
                blurSwitch.getSwitchView().setChecked(false);
                new PayWallDialog(getContext()).showFor(getClass(), findViewById(R.id.home_os), new PayWallDialog.DialogBuilder()
                        .setTitle(R.string.txt_unlock_native_blurs)
                        .setDescription(R.string.txt_unlock_native_blurs_desc)
                        .setNote(R.string.txt_unlock_feature_included_in_pro_only)
                        .build());
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == homePageItem) {
            launchActivity(MinimalHomePageConfigActivity.class);
            return;
        }
        if (v == drawerItem) {
            Bundle bundle = new Bundle();
            // The host type goes in as its int code under the key "AppHostType", the enum class's
            // simple name.
            bundle.putInt(AppHostType.class.getSimpleName(), AppHostType.TYPE_MINI_DRAWER.type());
            BaseActivity.launchWithBundle(v.getContext(), AppDrawerSetting.class, bundle);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Fires on the first focus gain after returning from the system screen, and the switch
        // then mirrors whether the permission is now granted.
        if (hasFocus && isPermissionLoopEnable) {
            boolean permissionGranted = KeyboardUtils.canRequestPackageInstalls();
            permissionSwitch.setChecked(permissionGranted);
            isPermissionLoopEnable = false;
        }
    }
}
