/*
 * Four options with no numeric codes, compared as constants.
 */
package com.lanravik.launcher.dna.style.base.i;

import androidx.annotation.Keep;

@Keep
public enum DarkModeAutoOption {
    SYSTEM,
    BATTERY,
    SUNSET_TO_SUNRISE,
    CUSTOM,
    ;
}
