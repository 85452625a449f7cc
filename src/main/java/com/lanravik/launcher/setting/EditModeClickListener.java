/*
 * Menu entry handler that asks the gesture screen to bind the menu's gesture to the edit-mode
 * event, passing the activity, row view and action held by the GestureActionMenu.
 */
package com.lanravik.launcher.setting;

import android.view.View;

import com.lanravik.launcher.dna.style.base.i.GestureEvent;

public class EditModeClickListener implements View.OnClickListener {
    public final GestureActionMenu menu;

    public EditModeClickListener(GestureActionMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        GestureActivity.applyGestureStatic(menu.activity, menu.view, menu.action, GestureEvent.EDIT_MODE);
    }
}
