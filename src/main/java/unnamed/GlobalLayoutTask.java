/*
 * Global-layout listener that dispatches on a task id; only id 3 does work, and every other id
 * returns at once. For id 3 it waits until the dropdown is laid out, then clips the dropdown's
 * grid view to the content clip height and refreshes the dropdown's content.
 */
package unnamed;

import android.graphics.Rect;
import android.view.ViewTreeObserver;


public final class GlobalLayoutTask implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int taskId;
    public final Object target;

    public GlobalLayoutTask(int i, Object obj) {
        this.taskId = i;
        this.target = obj;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        int i = this.taskId;
        Object obj = this.target;
        switch (i) {
            case 3:
                DropdownLayout dropdownLayout = (DropdownLayout) obj;
                // The listener field is cleared before any check, so it is dropped even when there
                // is no panel state or the panel is not in state 0.
                dropdownLayout.layoutListener = null;
                PanelStateController panelStateController = dropdownLayout.panelState;
                if (panelStateController == null || !panelStateController.isInState(0)) {
                    return;
                }
                dropdownLayout.prepareContentLayout();
                PanelView gridPagerFragment = dropdownLayout.panelView;
                int clipHeight = dropdownLayout.contentClipHeight();
                FadingEdgeLayout fadingEdgeLayout = gridPagerFragment.gridView;
                fadingEdgeLayout.getClass();
                ThreadUtils.assertMainThread();
                Rect rect = fadingEdgeLayout.clipRect;
                // Only top and bottom are reset, and left and right keep whatever the clip rect
                // already held; for example, a clip height of 600 clips the grid from y 0 to 600.
                rect.top = 0;
                rect.bottom = clipHeight;
                fadingEdgeLayout.setClipBounds(rect);
                fadingEdgeLayout.invalidate();
                dropdownLayout.onContentClipped();
                dropdownLayout.refreshContentViews();
                return;
            default:
                return;
        }
    }
}
