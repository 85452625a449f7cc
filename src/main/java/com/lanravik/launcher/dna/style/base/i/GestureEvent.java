/*
 * Pairs each gesture-triggered action with an integer code and a string resource for its label,
 * and convert() turns a stored code back into a constant. Codes 0 to 8 are ordinary actions. Codes
 * from 1000 up form a second group that isBoardEvent() detects with a single comparison, so any
 * code added to that group must stay at or above SEARCH's 1000.
 */
package com.lanravik.launcher.dna.style.base.i;

import androidx.annotation.Keep;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.App;

@Keep
public enum GestureEvent {
    UNKNOWN(-1, R.string.unknown),
    NULL(0, R.string.gesture_null),
    EXPAND_NOTIFICATION(1, R.string.expand_notification_panel),
    SCREEN_LOCK(2, R.string.e_ink_lock),
    SETTING_DIALOG(3, R.string.setting_dialog),
    SETTING(4, R.string.settings),
    EDIT_MODE(5, R.string.edit_mode),
    VOICE_ASSISTANT(6, R.string.voice_assistant),
    PAGE_MANAGEMENT(7, R.string.page_management),
    START_APP(8, R.string.start_app),
    SEARCH(1000, R.string.search_with_condition),
    GLANCE(1001, R.string.at_a_glance),
    APP_LIBRARY(1002, R.string.app_library),
    APP_DRAWER(1003, R.string.app_drawer),
    ;

    private int type;
    /**
     * String resource id for the action's text, returned by desc().
     */
    private int desc;


    GestureEvent(int type, int desc) {
        this.type = type;
        this.desc = desc;
    }

    /**
     * UNKNOWN's own code -1 is never checked, so convert(-1) falls to the end like any unmatched
     * code: it throws in debug mode and returns UNKNOWN otherwise.
     */
    public static GestureEvent convert(int typeCode) {
        if (typeCode == NULL.type) {
            return NULL;
        }
        if (typeCode == EXPAND_NOTIFICATION.type) {
            return EXPAND_NOTIFICATION;
        }

        if (typeCode == SCREEN_LOCK.type) {
            return SCREEN_LOCK;
        }
        if (typeCode == SETTING_DIALOG.type) {
            return SETTING_DIALOG;
        }
        if (typeCode == SETTING.type) {
            return SETTING;
        }
        if (typeCode == EDIT_MODE.type) {
            return EDIT_MODE;
        }
        if (typeCode == VOICE_ASSISTANT.type) {
            return VOICE_ASSISTANT;
        }
        if (typeCode == PAGE_MANAGEMENT.type) {
            return PAGE_MANAGEMENT;
        }

        if (typeCode == SEARCH.type) {
            return SEARCH;
        }
        if (typeCode == APP_DRAWER.type) {
            return APP_DRAWER;
        }
        if (typeCode == START_APP.type) {
            return START_APP;
        }
        if (typeCode == GLANCE.type) {
            return GLANCE;
        }
        if (typeCode == APP_LIBRARY.type) {
            return APP_LIBRARY;
        }

        if (App.getInstance().isDebug())
            throw new RuntimeException("GestureEvent convert. Wrong type : " + typeCode);
        return UNKNOWN;
    }


    public int type() {
        return type;
    }


    public int desc() {
        return desc;
    }


    /**
     * True for SEARCH, GLANCE, APP_LIBRARY and APP_DRAWER, whose codes are 1000 or more. For
     * example, START_APP (8) and UNKNOWN (-1) give false.
     */
    public boolean isBoardEvent() {
        return type >= GestureEvent.SEARCH.type();
    }


    /**
     * Compares codes rather than constants. It is true for exactly SETTING_DIALOG, SETTING,
     * EDIT_MODE, GLANCE and APP_DRAWER.
     */
    public boolean isSettingEntrance() {
        return this.type == SETTING_DIALOG.type ||
                this.type == SETTING.type ||
                this.type == EDIT_MODE.type ||
                this.type == GestureEvent.GLANCE.type() ||
                this.type == GestureEvent.APP_DRAWER.type();
    }
}
