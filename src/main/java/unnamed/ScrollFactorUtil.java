/*
 * Static wrappers that return a ViewConfiguration's scaled horizontal and vertical scroll factors,
 * both available from API level 26.
 */
package unnamed;

import android.view.ViewConfiguration;

public abstract class ScrollFactorUtil {

    public static float getHorizontalScrollFactor(ViewConfiguration config) {
        return config.getScaledHorizontalScrollFactor();
    }

    public static float getVerticalScrollFactor(ViewConfiguration config) {
        return config.getScaledVerticalScrollFactor();
    }
}
