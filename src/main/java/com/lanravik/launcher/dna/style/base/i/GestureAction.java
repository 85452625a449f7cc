/*
 * Maps stored gesture codes to constants. LONG_PRESS through SWIPE_LEFT carry codes 0 to 5 in
 * declaration order, and UNKNOWN carries -1. type() gives the code to store, and convert()
 * reverses it.
 */
package com.lanravik.launcher.dna.style.base.i;

import androidx.annotation.Keep;

import com.lanravik.launcher.base.App;

@Keep
public enum GestureAction {
    UNKNOWN(-1),
    LONG_PRESS(0),
    DOUBLE_TAP(1),
    SWIPE_DOWN(2),
    SWIPE_UP(3),
    SWIPE_RIGHT(4),
    SWIPE_LEFT(5),
    ;

    private int type;

    GestureAction(int type) {
        this.type = type;
    }


    /**
     * Tests the six known codes one by one. For example, convert(4) returns SWIPE_RIGHT, while
     * convert(6) or convert(-1) throws in debug mode and otherwise returns UNKNOWN.
     */
    public static GestureAction convert(int typeCode) {
        if (typeCode == LONG_PRESS.type) {
            return LONG_PRESS;
        }
        if (typeCode == DOUBLE_TAP.type) {
            return DOUBLE_TAP;
        }
        if (typeCode == SWIPE_DOWN.type) {
            return SWIPE_DOWN;
        }
        if (typeCode == SWIPE_UP.type) {
            return SWIPE_UP;
        }
        if (typeCode == SWIPE_RIGHT.type) {
            return SWIPE_RIGHT;
        }
        if (typeCode == SWIPE_LEFT.type) {
            return SWIPE_LEFT;
        }
        if (App.getInstance().isDebug())
            throw new RuntimeException("SearchType convert. Wrong type : " + typeCode);
        return UNKNOWN;
    }


    public int type() {
        return type;
    }
}
