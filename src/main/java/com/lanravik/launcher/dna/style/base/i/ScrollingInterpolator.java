/*
 * Codes for scroll interpolation styles, where convert() maps a stored code back to its constant.
 * There is no UNKNOWN constant, so an unmatched code falls back to DEFAULT.
 */
package com.lanravik.launcher.dna.style.base.i;

import androidx.annotation.Keep;

import com.lanravik.launcher.base.App;

@Keep
public enum ScrollingInterpolator {
    DEFAULT(0),
    DECELERATE(1),
    OVERSHOOT(2);

    private int type;

    ScrollingInterpolator(int type) {
        this.type = type;
    }


    public int type() {
        return type;
    }


    /**
     * Each constant's code equals its declaration position, 0 to 2, so convert(2) returns
     * OVERSHOOT. A code such as 5 throws in debug mode and otherwise returns DEFAULT.
     */
    public static ScrollingInterpolator convert(int ordinal) {
        ScrollingInterpolator si = DEFAULT;
        if (ordinal == si.type) {
            return si;
        }

        si = DECELERATE;
        if (ordinal == si.type) {
            return si;
        }

        si = OVERSHOOT;
        if (ordinal == si.type) {
            return si;
        }

        if (App.getInstance().isDebug())
            throw new RuntimeException("ScrollingInterpolator convert. Wrong type : " + ordinal);
        return DEFAULT;
    }
}
