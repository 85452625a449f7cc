/*
 * START and CLOSE are plain states with no numeric codes.
 */
package com.lanravik.launcher.dna.style.base.i;

import androidx.annotation.Keep;

@Keep
public enum AppLibState {
    START,
    CLOSE
}
