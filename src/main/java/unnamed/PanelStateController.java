/*
 * Drives the open and closed layout of a DropdownLayout. setState runs a fixed sequence of view,
 * scroll and height changes on the host when moving to state 0 or 2, then refreshes the panels and
 * notifies listeners.
 */
package unnamed;

import android.view.View;

public final class PanelStateController {

    public final DropdownLayout host;

    // 0 = collapsed, 2 = expanded
    public int state;
    public float slideOffset;
    public int lastPosition = 0;

    public PanelStateController(DropdownLayout host) {
        this.host = host;
        this.state = 0;
    }

    public final boolean isInState(int expectedState) {
        return state == expectedState;
    }

    /**
     * Repeating the current state does nothing, and a state other than 0 or 2 is stored without
     * touching any view. When collapsing, the collapsed view fades in from alpha 0 only if it was
     * GONE. The height, content offset and scroll are then reset before the expanded view is
     * hidden. Notifying listeners comes last, so they see the final layout.
     */
    public final void setState(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        DropdownLayout pane = host;
        if (newState == 0) {
            HapticFeedback.performHaptic(2, 5, 30);
            pane.panelView.resetGridState(false);
            pane.panelView.updateChildrenVisibility();
            View collapsed = pane.collapsedView;
            if (collapsed.getVisibility() == View.GONE) {
                collapsed.setVisibility(View.VISIBLE);
                collapsed.setAlpha(0.0f);
                FadeAnimations.fadeInWithDelay(collapsed, 500, 180);
            }
            pane.setPanelHeight(pane.getCollapsedHeight());
            pane.panelView.translateContent(0.0f, true);
            pane.panelView.gridView.clearContentAwareScroll();
            pane.panelView.animateScrollTo(-pane.getScrollTarget());
            pane.finishCollapse();
            pane.expandedView.setVisibility(View.GONE);
            pane.refreshPanels();
            pane.notifyStateListeners();
        } else if (newState == 2) {
            // Once the gesture prompt is shown, expanding records the prompt as completed through
            // an async CacheStore write.
            if (pane.showGesturePrompt) {
                pane.gestureHelper.getClass();
                CacheStore.getInstance().putAsync(Boolean.TRUE, "minimal_widget_gesture_prompt_expand_completed");
            }
            pane.applyTarget(pane.pendingTarget);
            pane.collapsedView.setVisibility(View.GONE);
            PanelView grid = pane.panelView;
            grid.resetGridState(true);
            grid.autoCenter = false;
            int count = grid.gridView.getChildCount();
            for (int ci = 0; ci < count; ++ci) {
                grid.setChildVisibility(grid.gridView.getChildAt(ci), View.VISIBLE);
            }
            pane.panelView.translateContent(0.0f, true);
            // The height is read from the grid after all its children are made visible, so the
            // panel fits the expanded content.
            pane.setPanelHeight(pane.panelView.gridView.getHeight());
            pane.panelView.gridView.setContentAwareScrollRestY(-pane.restScrollY);
            pane.panelView.animateScrollTo(-pane.restScrollY);
            View expanded = pane.expandedView;
            if (expanded.getVisibility() == View.GONE) {
                expanded.setVisibility(View.VISIBLE);
                expanded.setAlpha(0.0f);
                FadeAnimations.fadeInWithDelay(expanded, 500, 180);
            }
            pane.refreshPanels();
            pane.notifyStateListeners();
        }
    }
}
