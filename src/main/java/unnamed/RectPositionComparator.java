/*
 * Orders two items by the rectangles that f writes into two reused Rect fields: top edge first,
 * then left, then bottom, then right. A smaller top or bottom always sorts first. For left and
 * right edges the order flips when rightToLeft is set, so in right-to-left layouts the larger edge
 * sorts first.
 */
package unnamed;

import android.graphics.Rect;

import java.util.Comparator;

public final class RectPositionComparator implements Comparator {
    public final LauncherThemeFactory callback;
    public final boolean rightToLeft;
    /**
     * These are reused on every comparison, so concurrent compare calls on one instance would
     * overwrite each other's bounds.
     */
    public final Rect firstBounds = new Rect();
    public final Rect secondBounds = new Rect();

    public RectPositionComparator(boolean isRightToLeft, LauncherThemeFactory callback) {
        this.rightToLeft = isRightToLeft;
        this.callback = callback;
    }

    @Override
    public int compare(Object a, Object b) {
        // Throws NullPointerException here when callback is null, before any bounds are read.
        this.callback.getClass();
        e4 nodeA = (e4) a;
        Rect firstRect = this.firstBounds;
        nodeA.f(firstRect);
        e4 nodeB = (e4) b;
        Rect secondRect = this.secondBounds;
        nodeB.f(secondRect);
        int topA = firstRect.top;
        int topB = secondRect.top;
        if (topA >= topB) {
            if (topA <= topB) {
                int leftA = firstRect.left;
                int leftB = secondRect.left;
                boolean rightToLeft = this.rightToLeft;
                if (leftA >= leftB) {
                    if (leftA <= leftB) {
                        int bottomA = firstRect.bottom;
                        int bottomB = secondRect.bottom;
                        if (bottomA >= bottomB) {
                            if (bottomA <= bottomB) {
                                int rightA = firstRect.right;
                                int rightB = secondRect.right;
                                // Example: with equal top, left and bottom edges and rightA 10,
                                // rightB 20, the result is -1 left-to-right and 1 right-to-left.
                                return rightA >= rightB ? (rightA <= rightB ? 0 : rightToLeft ? -1 : 1) : rightToLeft ? 1 : -1;
                            }
                            return 1;
                        }
                        return -1;
                    }
                    return rightToLeft ? -1 : 1;
                }
                return rightToLeft ? 1 : -1;
            }
            return 1;
        }
        return -1;
    }
}
