/*
 * Defines screen placement modes with integer codes and maps a stored code back to its constant.
 */
package com.lanravik.launcher.dna.model.state;

import androidx.annotation.Keep;

import com.lanravik.launcher.base.App;

@Keep
public enum ScreenGravity {

    NULL(0),

    SNAP_TO_GRID(1),

    AUTO_ARRANGE(2),

    TOP_LEFT(100),

    TOP_RIGHT(101),
    BTM_LEFT(102),
    BTM_RIGHT(103);

    private int value;

    ScreenGravity(int value) {
        this.value = value;
    }

    /**
     * Only the codes 0, 1 and 2 map to their constants; any other code, 100 for TOP_LEFT included,
     * throws when the app reports debug mode and otherwise yields SNAP_TO_GRID, so convert(7) in a
     * release build returns SNAP_TO_GRID.
     */
    public static ScreenGravity convert(int type) {
        if (type == NULL.getValue())
            return NULL;
        else if (type == SNAP_TO_GRID.getValue())
            return SNAP_TO_GRID;
        else if (type == AUTO_ARRANGE.getValue())
            return AUTO_ARRANGE;
        else {
            // Unknown values fail loudly only in debug mode
            if (App.getInstance().isDebug())
                throw new RuntimeException("ScreenGravity convert failed. (" + type + ")");
            else
                return SNAP_TO_GRID;
        }
    }

    public int getValue() {
        return value;
    }
}
