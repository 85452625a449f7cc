/*
 * Maps a stored code for which scroller owns a set of pages to a constant: HOME_PAGE is 0, DOCK is
 * 1 and FOLDER is 2. type() returns the code for storage.
 */
package com.lanravik.launcher.dna.style.base.i;

import androidx.annotation.Keep;

import com.lanravik.launcher.base.App;

@Keep
public enum PageScrollerType {
    UNKNOWN(-1),
    HOME_PAGE(0),
    DOCK(1),
    FOLDER(2);


    private int type;


    PageScrollerType(int type) {
        this.type = type;
    }


    /**
     * Any other code, including UNKNOWN's -1, throws in debug mode and otherwise returns UNKNOWN.
     */
    public static PageScrollerType convert(int val) {
        if (val == PageScrollerType.HOME_PAGE.type) {
            return PageScrollerType.HOME_PAGE;
        } else if (val == PageScrollerType.DOCK.type) {
            return PageScrollerType.DOCK;
        } else if (val == PageScrollerType.FOLDER.type) {
            return PageScrollerType.FOLDER;
        } else {
            if (App.getInstance().isDebug())
                throw new RuntimeException("PageScrollerType convert. Wrong type : " + val);
            return PageScrollerType.UNKNOWN;
        }
    }


    public int type() {
        return type;
    }
}
