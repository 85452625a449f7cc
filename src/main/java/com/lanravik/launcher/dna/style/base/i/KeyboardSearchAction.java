/*
 * Maps stored codes for what the keyboard's search key does to constants, each paired with a
 * string resource for its label. HIDE is 0 and START_FIRST_RESULT is 1, and desc() returns the
 * label resource.
 */
package com.lanravik.launcher.dna.style.base.i;

import androidx.annotation.Keep;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.App;

@Keep
public enum KeyboardSearchAction {
    UNKNOWN(-1, 2131952603),
    HIDE(0, R.string.hide),
    START_FIRST_RESULT(1, R.string.start_first_result);

    private int type;
    private int desc;

    KeyboardSearchAction(int type, int desc) {
        this.type = type;
        this.desc = desc;
    }


    public int desc() {
        return desc;
    }


    public int type() {
        return type;
    }


    /**
     * Only 0 and 1 match. Any other value throws when the app reports debug mode and otherwise
     * returns UNKNOWN.
     */
    public static KeyboardSearchAction convert(int val) {
        if (val == HIDE.type) {
            return HIDE;
        } else if (val == START_FIRST_RESULT.type) {
            return START_FIRST_RESULT;
        } else {
            if (App.getInstance().isDebug()) {
                throw new RuntimeException("KeyboardSearchAction convert. Wrong type : " + val);
            }
            return UNKNOWN;
        }
    }
}
