/*
 * Maps integer codes for app list hosts to enum constants and back: type() returns the stored code
 * and convert() tests each known code in turn. TYPE_UNKNOWN is only ever a result; convert never
 * matches it.
 */
package com.lanravik.launcher.dna.style.base.i;

import androidx.annotation.Keep;

import com.lanravik.launcher.base.App;

@Keep
public enum AppHostType {
    TYPE_UNKNOWN(-1),
    TYPE_APP_DRAWER(0),
    TYPE_MINI_HOST(1),
    TYPE_MINI_DRAWER(2),
    TYPE_HOLO_DRAWER(3);


    private int type;

    AppHostType(int type) {
        this.type = type;
    }


    public int type() {
        return type;
    }


    public static AppHostType convert(int i) {
        if (i == TYPE_APP_DRAWER.type) {
            return TYPE_APP_DRAWER;
        } else if (i == TYPE_MINI_HOST.type) {
            return TYPE_MINI_HOST;
        } else if (i == TYPE_MINI_DRAWER.type) {
            return TYPE_MINI_DRAWER;
        } else if (i == TYPE_HOLO_DRAWER.type) {
            return TYPE_HOLO_DRAWER;
        } else {
            // An unmatched code, including TYPE_UNKNOWN's own -1, throws when the app reports
            // debug mode and returns TYPE_UNKNOWN otherwise.
            if (App.getInstance().isDebug())
                throw new RuntimeException("AppListType convert. Wrong type : " + i);
            return TYPE_UNKNOWN;
        }
    }
}
