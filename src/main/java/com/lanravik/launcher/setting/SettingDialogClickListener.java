/*
 * Menu entry handler that asks the gesture screen to bind the menu's gesture to the settings
 * dialog event, using the activity, row and action the menu holds.
 */
package com.lanravik.launcher.setting;

import android.view.View;

import com.lanravik.launcher.dna.style.base.i.GestureEvent;

public class SettingDialogClickListener implements View.OnClickListener {
    public final GestureActionMenu menu;

    public SettingDialogClickListener(GestureActionMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        GestureActivity.applyGestureStatic(menu.activity, menu.view, menu.action, GestureEvent.SETTING_DIALOG);
    }
}
