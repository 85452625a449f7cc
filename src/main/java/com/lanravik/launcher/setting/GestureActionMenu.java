/*
 * List of eight selector entries for one gesture, built from the screen, the tapped row and its
 * GestureAction. Each entry pairs a title with a click listener that holds this menu and calls
 * GestureActivity.applyGestureStatic with its own GestureEvent. The menu is therefore the shared
 * state those listeners read. GestureActivity builds a new menu each time its selector dialog
 * opens.
 */
package com.lanravik.launcher.setting;

import android.view.View;

import com.lanravik.launcher.R;
import com.lanravik.launcher.dna.style.base.i.GestureAction;

import java.util.ArrayList;

public class GestureActionMenu extends ArrayList {

    /**
     * Screen, row view and gesture that every entry's listener passes on when it applies its
     * event.
     */
    public final GestureActivity activity;
    public final View view;
    public final GestureAction action;

    public GestureActionMenu(GestureActivity activity,
                             View view,
                             GestureAction action) {
        this.activity = activity;
        this.view = view;
        this.action = action;

        // Entries are appended in this order: nothing, notifications, lock device, quick settings,
        // settings, edit mode, voice assistant, pages manager.
        add(new MenuItems.MenuItemBuilder().title(R.string.nothing)
                .clickListener(new NullEventClickListener(this))
                .build()
        );
        add(new MenuItems.MenuItemBuilder().title(R.string.actionNotifications)
                .clickListener(new ExpandNotificationClickListener(this))
                .build()
        );
        add(new MenuItems.MenuItemBuilder().title(R.string.actionLockDevice)
                .clickListener(new ScreenLockClickListener(this))
                .build()
        );
        add(new MenuItems.MenuItemBuilder().title(R.string.actionQuickSettings)
                .clickListener(new SettingDialogClickListener(this))
                .build()
        );
        add(new MenuItems.MenuItemBuilder().title(R.string.actionSettings)
                .clickListener(new SettingClickListener(this))
                .build()
        );
        add(new MenuItems.MenuItemBuilder().title(R.string.actionEditMode)
                .clickListener(new EditModeClickListener(this))
                .build()
        );
        add(new MenuItems.MenuItemBuilder().title(R.string.actionVoiceAssistant)
                .clickListener(new VoiceAssistantClickListener(this))
                .build()
        );
        add(new MenuItems.MenuItemBuilder().title(R.string.actionPagesManager)
                .clickListener(new PageManagementClickListener(this))
                .build()
        );
    }
}
