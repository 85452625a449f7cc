/*
 * Menu entry handler that asks the gesture screen to bind the menu's gesture to expanding
 * notifications, using the activity, row view and action stored in the GestureActionMenu.
 */
package com.lanravik.launcher.setting;

import android.view.View;

import com.lanravik.launcher.dna.style.base.i.GestureEvent;

public class ExpandNotificationClickListener implements View.OnClickListener {
    public final GestureActionMenu menu;

    public ExpandNotificationClickListener(GestureActionMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        GestureActivity.applyGestureStatic(
                menu.activity, menu.view, menu.action, GestureEvent.EXPAND_NOTIFICATION
        );
    }
}
