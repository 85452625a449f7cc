/*
 * Four folder detail states with no numeric codes.
 */
package com.lanravik.launcher.dna.style.base.i;

import androidx.annotation.Keep;

@Keep
public enum FolderDetailState {
    START,
    DISPLAYING,
    CLOSING,
    CLOSE,
    ;
}
