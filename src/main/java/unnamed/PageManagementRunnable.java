package unnamed;

import android.view.View;

/**
 * A PageManagementView step run after an animation or a layout pass: kind 0 a dropped card has
 * settled (the drag order becomes the pages' order), 1 the open transition ended, 2 a new
 * selection was laid out, 3 the view's size changed; 1 to 3 scroll the overview to the selected
 * page.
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
        PageManagementView view = this.view;
        switch (kind) {
            case 0:
                for (View child : view.dragOrderedChildren) {
                    LauncherItemEntity data = PageManagementView.getPageData(child);
                    if (data != null) {
                        data.screen = view.getDragTargetIndex(child, view.getOriginalIndex(child));
                    }
                }
                view.endDrag(false);
                view.refreshPageOrder();
                return;
            case 1:
                view.isPageManagementTransitioning = false;
                view.animationProgress = 1f;
                view.managementAnimStates.clear();
                view.onBoundsChanged();
                view.scrollToY(view.getChildIndexForPage(view.selectedPageIndex));
                view.requestLayout();
                view.invalidate();
                return;
            case 2:
                view.scrollToY(view.getChildIndexForPage(view.selectedPageIndex));
                return;
            case 3:
                view.onBoundsChanged();
                view.scrollToY(view.getChildIndexForPage(view.selectedPageIndex));
                view.invalidate();
                return;
            default:
                return;
        }
    }
}
