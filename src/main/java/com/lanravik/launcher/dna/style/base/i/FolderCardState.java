/*
 * Maps a stored folder card state code to a constant: 0 is CLOSE and 1 is OPENED, and type()
 * returns the code.
 */
package com.lanravik.launcher.dna.style.base.i;

import androidx.annotation.Keep;

import com.lanravik.launcher.base.App;

@Keep
public enum FolderCardState {
    UNKNOWN(-1),
    CLOSE(0),
    OPENED(1);

    private int type;


    FolderCardState(int type) {
        this.type = type;
    }


    /**
     * Any other code throws when the app reports debug mode and otherwise returns UNKNOWN.
     */
    public static FolderCardState convert(int t) {
        if (t == CLOSE.type) {
            return CLOSE;
        } else if (t == OPENED.type) {
            return OPENED;
        }

        if (App.getInstance().isDebug())
            throw new RuntimeException("FolderCardState convert. Wrong type : " + t);
        return UNKNOWN;
    }


    public int type() {
        return type;
    }
}
