/*
 * Maps stored integer codes for the matching mode to constants; type() gives the code back, so
 * FUZZY is stored as 0 and PRECISE as 1.
 */
package com.lanravik.launcher.dna.style.base.i;

import androidx.annotation.Keep;

import com.lanravik.launcher.base.App;

@Keep
public enum AppMatchingScheme {
    UNKNOWN(-1),
    FUZZY(0),
    PRECISE(1);

    private int type;

    AppMatchingScheme(int type) {
        this.type = type;
    }

    public int type() {
        return type;
    }

    /**
     * Only 0 and 1 match. Any other value, -1 included, throws in debug mode and otherwise returns
     * UNKNOWN.
     */
    public static AppMatchingScheme convert(int val) {
        if (val == FUZZY.type) {
            return FUZZY;
        } else if (val == PRECISE.type) {
            return PRECISE;
        } else {
            if (App.getInstance().isDebug()) {
                throw new RuntimeException("KeyboardSearchAction convert. Wrong type : " + val);
            }
            return UNKNOWN;
        }
    }
}
