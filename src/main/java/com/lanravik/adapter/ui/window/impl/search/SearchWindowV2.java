/*
 * A search window that scrolls horizontally between two pages: a 4-column by 6-row glance grid at
 * index 0 and a placeholder-colored empty page at index 1. onInit builds both pages after the
 * superclass has initialised. onLayoutReady2 later adds a "Search" label to that grid, so the grid
 * has to exist by then. Closing and dismissal are both driven by vertical scroll, with progress
 * falling from 1 to 0 as scrollY reaches the view height.
 */
package com.lanravik.adapter.ui.window.impl.search;

import blur.BlurInfo;

import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanravik.adapter.ui.BubbleText;
import com.lanravik.adapter.ui.container.layout.page.GlanceContainer;
import com.lanravik.adapter.ui.window.impl.base.HorizontalScrollWindow;
import com.lanravik.core.utils.ColorUtil;
import com.lanravik.ui.container.scroll.container.GridContainer;
import com.lanravik.ui.container.scroll.container.PagedLinearScrollView;
import com.lanravik.ui.container.scroll.container.helper.EmptyPage;

public class SearchWindowV2 extends HorizontalScrollWindow implements BlurInfo {
    public GlanceContainer glanceContainer;

    private void setupContent() {
        glanceContainer = new GlanceContainer(getContext());
        glanceContainer.initialize();
        glanceContainer.setColumnCount(4);
        glanceContainer.setRowCount(6);
        View emptyPage = new EmptyPage(getContext());
        emptyPage.setBackgroundColor(ColorUtil.placeholderColor());


        PagedLinearScrollView.PagedLayoutParams glanceParams = new PagedLinearScrollView.PagedLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0);
        PagedLinearScrollView.PagedLayoutParams emptyPageParams = new PagedLinearScrollView.PagedLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);

        addPage(glanceContainer, glanceParams);
        addPage(emptyPage, emptyPageParams);

        refreshPages();
    }

    @Override
    public int getWindowType() {
        return 1;
    }

    @Override
    public void onInit() {
        super.onInit();
        setupContent();
    }

    @Override
    public void startFling(int distance, int velocityY) {
        // A zero velocity is replaced by the maximum fling velocity, so a release with no speed
        // still flings at full speed. The value is then negated, which flips the direction of
        // every fling this window starts.
        super.startFling(distance, -(velocityY == 0 ? ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity() : velocityY));
    }

    @Override
    public boolean requestClose() {
        super.requestClose();

        // Closing starts a fling with distance 0 at three times the minimum fling velocity,
        // negated here and then negated again by startFling above.
        startFling(0, -(ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity() * 3));

        return true;
    }

    @Override
    public float computeProgress(int progressX, int progressY) {
        // Multiplying by 1.0f forces float division, so the result is not truncated to 0 or 1.
        // Example: height 2000 and progressY 500 give 1 - 0.25 = 0.75, and progressY 2000 gives 0.
        return 1.0f - progressY * 1.0f / getHeight();
    }

    @Override
    public boolean canDismiss() {
        // Only a scroll of exactly one full height, the point where computeProgress reaches 0,
        // lets the window be dismissed.
        return getScrollY() == getHeight();
    }

    @Override
    public void onLayoutReady2() {
        super.onLayoutReady2();
        TextView viewLabel = new TextView(getContext());
        viewLabel.setText("Search");
        viewLabel.setBackgroundColor(ColorUtil.placeholderColor());
        viewLabel.setTextSize(20f);
        // With index 0, the column is 0 % cols = 0 and the row is 0 / cols = 0. The label
        // therefore sits at the top-left cell and spans 4 columns and 2 rows.
        glanceContainer.addCell(viewLabel, new GridContainer.GridLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                GridContainer.GridSpan.create(0 % glanceContainer.getGridCol(), 4, BubbleText.ICON_SCALE),
                GridContainer.GridSpan.create(0 / glanceContainer.getGridCol(), 2, BubbleText.ICON_SCALE)));
        glanceContainer.refreshCells();
    }

    protected SearchWindowV2() {
        super(null, false);
    }
}
