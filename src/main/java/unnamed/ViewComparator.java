/*
 * Orders child views of a PageManagementView. Mode 0 sorts by original index. Any other mode sorts
 * by the drag target index that the layout derives from each view and its original index.
 */
package unnamed;

import android.view.View;

import java.util.Comparator;

public final class ViewComparator implements Comparator {
    public final PageManagementView layout;
    public final int mode;

    public ViewComparator(PageManagementView layout, int mode) {
        this.mode = mode;
        this.layout = layout;
    }

    public final int compare(Object obj1, Object obj2) {
        int mode = this.mode;
        PageManagementView layout = this.layout;
        switch (mode) {
            case 0:
                View child1 = (View) obj1;
                View child2 = (View) obj2;
                // The difference gives the sign compare needs. For example, original indices 2 and
                // 5 give -3, so the first view sorts earlier.
                return layout.getOriginalIndex(child1) - layout.getOriginalIndex(child2);
            default:
                View pendingView1 = (View) obj1;
                View pendingView2 = (View) obj2;
                return layout.getDragTargetIndex(pendingView1, layout.getOriginalIndex(pendingView1)) - layout.getDragTargetIndex(pendingView2, layout.getOriginalIndex(pendingView2));
        }
    }
}
