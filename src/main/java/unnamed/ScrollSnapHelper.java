package unnamed;

import androidx.recyclerview.widget.PagerSnapHelper;

/**
 * Snaps a horizontal list to whole items, one page per fling (kind 1: the widget preview list).
 */
public final class ScrollSnapHelper extends PagerSnapHelper {
    public final int kind;

    public ScrollSnapHelper(int kind) {
        this.kind = kind;
    }
}
