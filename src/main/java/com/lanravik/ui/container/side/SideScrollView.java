/*
 * A FreeScrollView that scrolls its own content toward up to four panels placed just past its
 * edges. onLayoutReady sets orientation 3, so each gesture picks one axis, and collapses
 * scrollBound to a point; onBoundsUpdated then opens one bound for each non-null panel after every
 * layout. layoutPanel places panel children one view size past the matching edge. Flings and size
 * changes go to PanelLayoutHelper instead of the base scroller logic.
 */
package com.lanravik.ui.container.side;

import android.view.View;

import com.lanravik.ui.container.scroll.container.base.FreeScrollView;

import j7.PanelHost;
import j7.PanelView;

import i7.PanelLayoutHelper;

public class SideScrollView extends FreeScrollView implements PanelHost {
    public PanelLayoutHelper panelHelper;
    public PanelView[] panels;

    @Override
    public void onLayoutReady() {
        super.onLayoutReady();
        setScrollOrientation(3);
        // Four slots, all null at first; getPanels returns this same array, so writes to it change
        // what onBoundsUpdated sees.
        panels = new PanelView[4];
        // A zero bound on every side allows no scrolling until onBoundsUpdated opens a side.
        scrollBound.bottom = 0;
        scrollBound.right = 0;
        scrollBound.top = 0;
        scrollBound.left = 0;
        panelHelper = new PanelLayoutHelper(getContext());
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        scroller.startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public void startFling(int velocityX, int velocityY) {
        // Replaces the base fling, so the per-axis zeroing and bound clamping of FreeScrollView do
        // not apply here.
        panelHelper.fling(this, touchTracker.getScrollDistance(), velocityX, velocityY);
    }

    @Override
    public PanelView[] getPanels() {
        return panels;
    }

    @Override
    public boolean shouldOverScroll() {
        return panelHelper.canOverScroll(this);
    }

    @Override
    public void onBoundsUpdated() {
        super.onBoundsUpdated();
        // Null slots are skipped. Each panel present opens one bound: side 0 to -width, 1 to
        // -height, 2 to +width, 3 to +height.
        for (PanelView panel : panels) {
            if (panel != null) {
                int side = ((SidePanelContainer.PanelLayoutParams) panel.getLayoutParams()).panelSide;
                switch (side) {
                    case 0:
                        setBoundValue(0, -getWidth());
                        break;
                    case 1:
                        setBoundValue(1, -getHeight());
                        break;
                    case 2:
                        setBoundValue(2, getWidth());
                        break;
                    case 3:
                        setBoundValue(3, getHeight());
                        break;
                }
            }
        }
    }

    public boolean layoutPanel(View child) {
        if (child instanceof PanelView) {
            PanelView panelView = (PanelView) child;
            SidePanelContainer.PanelLayoutParams llp = (SidePanelContainer.PanelLayoutParams) panelView.getLayoutParams();
            // With orientation 3 this depends on the current gesture axis, so panels are placed
            // only when that axis is horizontal.
            if (canScrollHorizontal()) {
                switch (llp.panelSide) {
                    case 0:
                        llp.x = -getWidth();
                        llp.y = 0;
                        break;
                    case 1:
                        llp.x = 0;
                        llp.y = -getHeight();
                        break;
                    case 2:
                        llp.x = getWidth();
                        llp.y = 0;
                        break;
                    case 3:
                        llp.x = 0;
                        llp.y = getHeight();
                        break;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = this.getChildCount();

        for (int i = 0; i < count; ++i) {
            View child = this.getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                this.layoutPanel(child);
            }
        }

        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        panelHelper.updateLayout(this);
    }

    protected SideScrollView() {
        super(null);
    }
}
