/*
 * Reports the watched view to its owner whenever a layout change happens while that view is
 * visible.
 */
package unnamed;

import android.view.View;

public final class VisibleViewLayoutListener implements View.OnLayoutChangeListener {
    public final ViewVisibilityOwner owner;
    public final View view;

    public VisibleViewLayoutListener(ViewVisibilityOwner viewVisibilityOwner, View view) {
        this.owner = viewVisibilityOwner;
        this.view = view;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // 0 is View.VISIBLE, so INVISIBLE or GONE views are ignored. The stored view is checked,
        // not the one passed to the callback.
        if (this.view.getVisibility() == 0) {
            this.owner.onViewVisible(this.view);
        }
    }
}
