/*
 * Maps a stored search result category code to a constant: APP is 0, SUG is 1 and CONTACT is 2.
 * type() returns the code for storage.
 */
package com.lanravik.launcher.dna.style.base.i;

import androidx.annotation.Keep;

import com.lanravik.launcher.base.App;

@Keep
public enum SearchType {
    UNKNOWN(-1),
    APP(0),
    SUG(1),
    CONTACT(2);


    private int type;


    SearchType(int type) {
        this.type = type;
    }


    public int type() {
        return type;
    }


    public static SearchType convert(int typeCode) {
        if (typeCode == APP.type) {
            return APP;
        }
        if (typeCode == SUG.type) {
            return SUG;
        }
        if (typeCode == CONTACT.type) {
            return CONTACT;
        }
        // An unmatched code such as -1 or 3 throws in debug mode, otherwise UNKNOWN is returned.
        if (App.getInstance().isDebug())
            throw new RuntimeException("SearchType convert. Wrong type : " + typeCode);
        return UNKNOWN;
    }
}
