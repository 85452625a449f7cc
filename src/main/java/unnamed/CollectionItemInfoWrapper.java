package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * A collection item's position for an accessibility node (row, column and their spans), kept as
 * the platform's CollectionItemInfo in info.
 */
public final class CollectionItemInfoWrapper {
    public final Object info;

    public CollectionItemInfoWrapper(Object info) {
        this.info = info;
    }

    /** A non-heading item at the given cell, marked selected or not. */
    public static CollectionItemInfoWrapper obtain(boolean selected, int rowIndex, int rowSpan, int columnIndex, int columnSpan) {
        return new CollectionItemInfoWrapper(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected));
    }
}
