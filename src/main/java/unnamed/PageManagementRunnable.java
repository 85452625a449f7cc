package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * Follow-up work of the page-management overview, by kind:
 * 0 - a dropped card has settled: the new slots become the pages' order and the drag ends;
 * 1 - the enter animation has finished: the overview takes its own scroll range and offset;
 * 2 - a new selection was set: the selected page is scrolled into the middle;
 * 3 - the view changed size while the overview is shown: bounds and scroll are worked out again.
 */
public final class PageManagementRunnable implements Runnable {
    public final PageManagementView view;
    public final int kind;

    public PageManagementRunnable(PageManagementView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        PageManagementView v = this.view;
        switch (kind) {
            case 0: {
                if (!v.isDragging()) {
                    return;
                }
                // Slots are read before endDrag clears them. The screen index is what the
                // global page order sorts by, so writing the slot there commits the move.
                ArrayList<View> children = new ArrayList<>(v.dragOrderedChildren);
                int[] slots = new int[children.size()];
                for (int i = 0; i < children.size(); i++) {
                    View child = children.get(i);
                    slots[i] = v.getDragTargetIndex(child, v.getOriginalIndex(child));
                }
                for (int i = 0; i < children.size(); i++) {
                    LauncherItemEntity data = PageManagementView.getPageData(children.get(i));
                    if (data != null) {
                        data.screen = slots[i];
                    }
                }
                v.endDrag(false);
                v.refreshPageOrder();
                v.onBoundsChanged();
                v.requestLayout();
                v.invalidate();
                return;
            }
            case 1: {
                // During the transition the scroll stays at 0 and the grid is shifted up by
                // overviewScrollY; scrolling there now keeps every card where it is.
                v.isPageManagementTransitioning = false;
                v.managementAnimStates.clear();
                v.onBoundsChanged();
                v.scrollTo(0, v.overviewScrollY);
                v.requestLayout();
                v.invalidate();
                return;
            }
            case 2: {
                if (!v.isPageManagementActive || v.isPageManagementTransitioning) {
                    return;
                }
                v.scrollToY(v.getChildIndexForPage(v.selectedPageIndex));
                v.overviewScrollY = v.getScrollY();
                v.invalidate();
                return;
            }
            default: {
                if (!v.isPageManagementActive) {
                    return;
                }
                v.onBoundsChanged();
                if (!v.isPageManagementTransitioning) {
                    v.scrollToY(v.getChildIndexForPage(v.selectedPageIndex));
                    v.overviewScrollY = v.getScrollY();
                }
                v.requestLayout();
                v.invalidate();
                return;
            }
        }
    }
}
