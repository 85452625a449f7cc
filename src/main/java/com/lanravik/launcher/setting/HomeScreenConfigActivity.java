/*
 * Top-level home screen settings. Three rows open the dock, indicator and home page screens, and
 * two switches control layout locking and dock visibility. Locking is stored only for premium
 * users; other users see a paywall and the switch returns to off. Showing the dock needs
 * accessibility, so turning it on without accessibility opens a prompt. The result is re-read in
 * onWindowFocusChanged when the user comes back, guided by the pendingDockPermission flag.
 */
package com.lanravik.launcher.setting;

import com.lanravik.core.utils.KeyboardUtils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CompoundButton;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.view.TitledActivity;
import com.lanravik.launcher.dna.ui.PayWallDialog;
import com.lanravik.launcher.dna.user.AppSettings;
import com.lanravik.launcher.dna.user.UserSettings;
import com.lanravik.launcher.dna.user.DockSettings;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSwitch;

public class HomeScreenConfigActivity extends TitledActivity implements CompoundButton.OnCheckedChangeListener {

    public View dockItem;
    public View indicatorItem;
    public View homePageItem;
    public DnaSettingSwitch showDockSwitch;
    public DnaSettingSwitch lockLayoutSwitch;

    @Override
    public void bindViews() {
        super.bindViews();
        dockItem = findViewById(R.id.dock);
        indicatorItem = findViewById(R.id.indicator);
        homePageItem = findViewById(R.id.home_page);
        showDockSwitch = findViewById(R.id.show_dock);
        lockLayoutSwitch = findViewById(R.id.lock_layout);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_screen_config;
    }

    @Override
    public int getTitleId() {
        return R.string.title_home_screen;
    }

    @Override
    public void setupView() {
        super.setupView();
        // Clicks from the three navigation rows are routed to onClick, which tells them apart by
        // identity.
        dockItem.setOnClickListener(this);
        indicatorItem.setOnClickListener(this);
        homePageItem.setOnClickListener(this);

        // Lock Layout
        lockLayoutSwitch.getSwitchView().setChecked(UserSettings.getInstance().isLockLayoutEnabled());
        // The listener is attached after the stored value is restored, so restoring fires nothing.
        lockLayoutSwitch.getSwitchView().setOnCheckedChangeListener(this);

        // Show Dock
        boolean isAccessibilityEnabled = KeyboardUtils.isAccessibilityEnabled();
        // A stored dock setting of on is forced off, both in settings and on the switch, when
        // accessibility is off. This runs before the listener is attached, so no prompt appears.
        boolean isDockEnabled = DockSettings.getInstance().isDockEnabled();
        if (isDockEnabled && !isAccessibilityEnabled) {
            DockSettings.getInstance().setDockEnabled(false);
            showDockSwitch.getSwitchView().setChecked(false);
        } else {
            showDockSwitch.getSwitchView().setChecked(isDockEnabled);
        }
        showDockSwitch.getSwitchView().setOnCheckedChangeListener(this);
    }

    // 记录是否在等待无障碍授权返回
    public boolean pendingDockPermission = false;

    // 显示Dock开关
    public final void handleDockToggle(boolean checked) {
        // Only the case of checked with accessibility off is blocked and sent to the prompt. Every
        // other case stores checked directly, so turning the dock off never needs accessibility.
        boolean isAccessibilityEnabled = KeyboardUtils.isAccessibilityEnabled();
        if (!isAccessibilityEnabled && checked) {
            new MaterialAlertDialogBuilder(getContext(), R.style.AlertDialogTheme)
                    .setTitle(R.string.accessibility)
                    .setMessage(R.string.home_control_require_accessibility)
                    .setPositiveButton(R.string.doiic_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Choosing OK opens the accessibility request and marks the wait.
                            // Choosing cancel leaves the flag false, so the switch stays off.
                            KeyboardUtils.requestAccessibility(getContext());
                            // 标记：等待用户授权
                            pendingDockPermission = true;
                        }
                    })
                    .setNegativeButton(R.string.view_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 取消，不做任何处理
                        }
                    })
                    .show();
            // 先关闭开关，等授权返回后再根据实际授权情况决定
            showDockSwitch.setChecked(false);
        } else {
            DockSettings.getInstance().setDockEnabled(checked);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == showDockSwitch.getSwitchView()) {
            // 显示Dock开关
            handleDockToggle(isChecked);
        } else if (buttonView == lockLayoutSwitch.getSwitchView()) {
            // 锁定桌面开关
            if (AppSettings.getInstance().isPremium()) {
                // Premium users have the value stored directly, whether on or off.
                UserSettings.getInstance().setLockLayoutEnabled(isChecked);
            } else if (isChecked) {
                // Enabling as a non-premium user is reverted. That setChecked re-enters this
                // listener with false, which matches neither premium nor checked, so it does
                // nothing. Turning the switch off as a non-premium user stores nothing.
                lockLayoutSwitch.getSwitchView().setChecked(false);
                new PayWallDialog(getContext()).showFor(
                        getClass(),
                        findViewById(R.id.title),
                        new PayWallDialog.DialogBuilder()
                                .setTitle(R.string.lock_layout_title)
                                .setMessage(R.string.lock_layout_message)
                                .setButton(R.string.check_out)
                                .build()
                );
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == dockItem) {
            launchActivity(DockConfigActivity.class);
        } else if (v == indicatorItem) {
            launchActivity(IndicatorConfigActivity.class);
        } else if (v == homePageItem) {
            launchActivity(HomePageConfigActivity.class);
        }
    }

    // 监听窗口焦点变化，用户返回界面时刷新无障碍状态
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Acts only on the first focus gain after OK was chosen. The switch follows a fresh
        // accessibility check and the flag is cleared, so later focus changes do nothing.
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && pendingDockPermission) {
            // 重新判断无障碍权限
            boolean isAccessibilityEnabled = KeyboardUtils.isAccessibilityEnabled();
            showDockSwitch.setChecked(isAccessibilityEnabled);
            pendingDockPermission = false;
        }
    }
}
