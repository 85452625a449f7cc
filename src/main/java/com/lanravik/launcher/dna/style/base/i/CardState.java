/*
 * Four card states with no numeric codes; callers compare constants directly.
 */
package com.lanravik.launcher.dna.style.base.i;

import androidx.annotation.Keep;

@Keep
public enum CardState {
    NORMAL,
    DRAGGING,
    DROP,
    RELOCATE
}
