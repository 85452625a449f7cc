/*
 * Maps the stored source of a custom icon to a constant: ICON_PACK is 0 and LOCAL is 1, and type()
 * returns those codes for storage.
 */
package com.lanravik.launcher.dna.style.base.i;

import androidx.annotation.Keep;

import com.lanravik.launcher.base.App;

@Keep
public enum CustomIconFrom {
    UNKNOWN(-1),
    ICON_PACK(0),
    LOCAL(1);

    private int type;

    CustomIconFrom(int type) {
        this.type = type;
    }


    public int type() {
        return type;
    }


    /**
     * Any other code throws in debug mode and otherwise returns UNKNOWN.
     */
    public static CustomIconFrom convert(int type) {
        if (type == ICON_PACK.type) {
            return ICON_PACK;
        } else if (type == LOCAL.type) {
            return LOCAL;
        } else {
            if (App.getInstance().isDebug())
                throw new RuntimeException("CustomIconFrom convert. Wrong type : " + type);
            return UNKNOWN;
        }
    }
}
