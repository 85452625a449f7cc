/*
 * Names three item visibility states, each holding an integer code from zero to two that
 * getValue() returns.
 */
package com.lanravik.launcher.dna.model.state;

import androidx.annotation.Keep;

@Keep
public enum ItemVisibleState {

    VISION_VISIBLE(0),

    VISION_HIDE(1),

    VISION_BLUR_LOCKED(2);

    private int value;

    ItemVisibleState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
