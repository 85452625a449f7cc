/*
 * Thin wrapper that builds an Insets from four edge values.
 */
package unnamed;

import android.graphics.Insets;

public abstract class InsetsFactory {

    public static Insets of(int left, int top, int right, int bottom) {
        return Insets.of(left, top, right, bottom);
    }
}
