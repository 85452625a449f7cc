/*
 * Orders NodeInfo items by their bounds in reading order: by top edge, then by left edge, then by
 * bottom edge, then by right edge. For right-to-left layouts the left and right comparisons are
 * reversed. The two scratch Rects are reused on every call, so one instance must not compare on
 * two threads at once.
 */
package unnamed;

import android.graphics.Rect;

import java.util.Comparator;

public final class RectReadingOrderComparator implements Comparator {
    public final boolean rtl;
    public final BillingNavigator owner;
    public final Rect scratchA = new Rect();
    public final Rect scratchB = new Rect();

    public RectReadingOrderComparator(boolean rtl, BillingNavigator owner) {
        this.rtl = rtl;
        this.owner = owner;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Throws NullPointerException here if owner is null.
        this.owner.getClass();
        NodeInfo node = (NodeInfo) obj;
        Rect rect = this.scratchA;
        node.getBounds(rect);
        NodeInfo node2 = (NodeInfo) obj2;
        Rect rect2 = this.scratchB;
        node2.getBounds(rect2);
        int top = rect.top;
        int top2 = rect2.top;
        if (top < top2) {
            return -1;
        }
        if (top > top2) {
            return 1;
        }
        int left = rect.left;
        int left2 = rect2.left;
        boolean rtl = this.rtl;
        // Example: with rtl set, A at left 10 and B at left 50 on the same top give 1, so the
        // rightmost node comes first.
        if (left < left2) {
            return rtl ? 1 : -1;
        }
        if (left > left2) {
            return rtl ? -1 : 1;
        }
        int bottom = rect.bottom;
        int bottom2 = rect2.bottom;
        if (bottom < bottom2) {
            return -1;
        }
        if (bottom > bottom2) {
            return 1;
        }
        int right = rect.right;
        int right2 = rect2.right;
        if (right < right2) {
            return rtl ? 1 : -1;
        }
        if (right > right2) {
            return rtl ? -1 : 1;
        }
        return 0;
    }
}
