package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The space panels of one activity may use: the window insets by side (0 left, 1 top, 2 right,
 * 3 bottom), the available and the largest allowed width, the y a shown panel sits at (top) and
 * the y a dismissed one slides to (restY, below the screen), and the panels that follow changes.
 */
public final class PanelMetrics {
    public final Rect insets = new Rect();
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    public int availableWidth = -1;
    public int maxWidth = -1;
    public int top;
    public int restY = Resources.getSystem().getDisplayMetrics().heightPixels;

    public final int getInset(int side) {
        switch (side) {
            case 0:
                return insets.left;
            case 1:
                return insets.top;
            case 2:
                return insets.right;
            default:
                return insets.bottom;
        }
    }
}
