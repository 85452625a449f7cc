/*
 * Enumerates the drag target states, each constant paired with a fixed integer code from zero to
 * five that state() returns.
 */
package com.lanravik.launcher.dna.model.state;

import androidx.annotation.Keep;

@Keep
public enum DragTargetState {
    INSIDE(0),
    LEFT_SIDE(1),
    RIGHT_SIDE(2),
    TOP_IN_GAP(3),
    BTM_IN_GAP(4),
    NEW(5);


    private final int state;

    DragTargetState(int i) {
        this.state = i;
    }

    public int state() {
        return state;
    }
}
