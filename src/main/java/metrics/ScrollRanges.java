package metrics;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/** How far a full-screen window scrolls along a direction (0 horizontal, 1 vertical): the screen's size on that axis. */
public final class ScrollRanges {
    public static int rangeFor(int direction) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return direction == 0 ? metrics.widthPixels : metrics.heightPixels;
    }
}
