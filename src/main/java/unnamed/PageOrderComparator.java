package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.Comparator;

/**
 * Orders page views. Kind 0 (page management) sorts by the pages' data: screen index first, then
 * the stored order; pages without data go last. Kind 1 (the workspace's reorder commit) sorts by
 * the slot each page's PositionedLayoutParams holds; pages without one go last.
 */
public final class PageOrderComparator implements Comparator<View> {
    public final int kind;
    /** The view whose pages are sorted (a PageManagementView for kind 0, the workspace for kind 1). */
    public final Object owner;

    public PageOrderComparator(PageManagementView owner) {
        this(0, owner);
    }

    public PageOrderComparator(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public int compare(View first, View second) {
        if (kind == 1) {
            ViewGroup.LayoutParams lpA = first.getLayoutParams();
            ViewGroup.LayoutParams lpB = second.getLayoutParams();
            boolean hasA = lpA instanceof PositionedLayoutParams;
            boolean hasB = lpB instanceof PositionedLayoutParams;
            if (!hasA || !hasB) {
                return (hasA ? 0 : 1) - (hasB ? 0 : 1);
            }
            return Integer.compare(((PositionedLayoutParams) lpA).position,
                    ((PositionedLayoutParams) lpB).position);
        }
        LauncherItemEntity a = PageManagementView.getPageData(first);
        LauncherItemEntity b = PageManagementView.getPageData(second);
        if (a == null || b == null) {
            // Pages with data come before those without; two without keep their order.
            return (a == null ? 1 : 0) - (b == null ? 1 : 0);
        }
        int byScreen = Integer.compare(a.screen, b.screen);
        if (byScreen != 0) {
            return byScreen;
        }
        return Integer.compare(a.metaIndex, b.metaIndex);
    }
}
