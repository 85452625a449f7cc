package unnamed;

import android.content.res.Resources;

/** The distance a full swipe covers (FlingParams.normalizedDistance's 1.0): the screen's width. */
public final class ScrollMetrics {
    public static final float distanceUnit = Math.max(1, Resources.getSystem().getDisplayMetrics().widthPixels);

    private ScrollMetrics() {
    }
}
