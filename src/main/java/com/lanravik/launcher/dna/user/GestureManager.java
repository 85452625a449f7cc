package com.lanravik.launcher.dna.user;

import android.content.Context;

import com.lanravik.launcher.dna.style.base.i.GestureAction;
import com.lanravik.launcher.dna.style.base.i.GestureEvent;
import com.lanravik.launcher.dna.style.base.i.PageType;
import com.lanravik.launcher.dna.style.type.classical.view.GlanceBoard;

import edgeboard.Board;

/**
 * What the home screen's gestures do (GestureActivity edits it, BaseOs.handleGesture reads it) and
 * which module page stands in each of the page manager's four slots (type 0: an empty slot).
 * Stored through KeyValueStore. Unset, a long press enters edit mode (the one settings entrance
 * GestureActivity insists on keeping), a swipe down expands the notifications and the other
 * gestures do nothing.
 */
public class GestureManager extends UserConfigBase {
    private static final GestureManager INSTANCE = new GestureManager();

    public static GestureManager getInstance() {
        return INSTANCE;
    }

    private GestureManager() {
    }

    /** The board of the module page in slot key: a glance board for its page type; none for an empty slot or a type without a board here. */
    public Board createBoard(Context context, int key) {
        if (getPageType(key) == PageType.AT_A_GLANCE.type()) {
            return new GlanceBoard(context);
        }
        return null;
    }

    public GestureEvent getEvent(GestureAction action) {
        int stored = KeyValueStore.decodeInt("gesture_" + action.type(), defaultEvent(action).type());
        return GestureEvent.convert(stored);
    }

    public void setEvent(GestureAction action, GestureEvent event) {
        KeyValueStore.encode("gesture_" + action.type(), event.type());
    }

    private static GestureEvent defaultEvent(GestureAction action) {
        switch (action) {
            case LONG_PRESS:
                return GestureEvent.EDIT_MODE;
            case SWIPE_DOWN:
                return GestureEvent.EXPAND_NOTIFICATION;
            default:
                return GestureEvent.NULL;
        }
    }

    /** The module page type in the page manager's slot key; 0 when the slot is empty. */
    public int getPageType(int key) {
        return KeyValueStore.decodeInt("module_page_" + key, 0);
    }

    public void setPageType(int key, int type) {
        KeyValueStore.encode("module_page_" + key, type);
    }
}
