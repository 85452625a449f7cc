/*
 * Maps integer codes 0 to 3 to dynamic element kinds; type() returns the code to store and
 * convert() reads it back.
 */
package com.lanravik.launcher.dna.style.base.i;

import androidx.annotation.Keep;

import com.lanravik.launcher.base.App;

@Keep
public enum DynamicType {
    UNKNOWN(-1),
    ICON(0),
    LABEL(1),
    NOTIFICATION(2),
    FOLDER_MIRROR(3)
    ;

    private int type;

    DynamicType(int type) {
        this.type = type;
    }


    public int type() {
        return type;
    }


    /**
     * Each check returns early, so the order is irrelevant because the codes are distinct. An
     * unmatched code, such as -1 or 4, throws in debug mode and otherwise yields UNKNOWN.
     */
    public static DynamicType convert(int type) {
        if (type == ICON.type) {
            return ICON;
        }
        if (type == LABEL.type) {
            return LABEL;
        }
        if (type == NOTIFICATION.type) {
            return NOTIFICATION;
        }
        if (type == FOLDER_MIRROR.type) {
            return FOLDER_MIRROR;
        }
        if (App.getInstance().isDebug())
            throw new RuntimeException("DynamicType convert. Wrong type : " + type);
        return UNKNOWN;
    }
}
