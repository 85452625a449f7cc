package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;

/**
 * Moves a pointer along the items of a settings preview: it keeps the path walked so far, the
 * current position, and the item at which the run started.
 */
public final class PreviewAnimator {
    public final Path path = new Path();
    public final ArrayList items = new ArrayList();
    public long startTime;
    public int startIndex = -1;
    public float x;
    public float y;

    /**
     * Starts the run again from item index.
     */
    public void restart(int index) {
        startIndex = index;
        startTime = System.currentTimeMillis();
        path.points.clear();
    }

    public static final class Path {
        public final ArrayList points = new ArrayList();
    }
}
