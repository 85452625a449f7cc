/*
 * Enum that pairs each forced-orientation constant with a fixed integer code from 0 to 5, read
 * back through getValue.
 */
package com.lanravik.launcher.dna.model.state;

import androidx.annotation.Keep;

@Keep
public enum ScreenFoceOrientation {
    FORCE_ORI_NULL(0),
    FORCE_ORI_NULL_TIDY(1),
    FORCE_ORI_LEFT_TOP(2),
    FORCE_ORI_RIGHT_TOP(3),
    FORCE_ORI_LEFT_BTM(4),
    FORCE_ORI_RIGHT_BTM(5),;

    private int value;

    ScreenFoceOrientation(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
