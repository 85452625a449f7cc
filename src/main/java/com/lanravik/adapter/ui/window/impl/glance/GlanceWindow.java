/*
 * Hosts one four-by-six GlanceContainer in a horizontally scrolling window and maps the horizontal
 * scroll offset to an open progress, where 1 is fully open and 0 is closed. onCreate builds the
 * container and a private OverScroller. While that scroller runs, computeScroll turns its X
 * position into progress, scroll position and a background color blended toward endColor, and
 * dismisses the window once progress reaches zero. onProgressChanged applies the mapping the other
 * way, from progress to scroll offset and color. onLayoutReady2 passes status bar, navigation bar
 * and inset sizes down to the container.
 */
package com.lanravik.adapter.ui.window.impl.glance;

import blur.BlurInfo;

import windowing.WindowData;

import android.animation.ArgbEvaluator;
import android.view.ViewGroup;
import android.widget.OverScroller;

import com.lanravik.adapter.ui.container.layout.page.GlanceContainer;
import com.lanravik.adapter.ui.window.WindowContainer;
import com.lanravik.ui.container.scroll.container.PagedLinearScrollView;

import anim.Interpolators;

import com.lanravik.core.utils.Logger;

public class GlanceWindow extends WindowContainer implements BlurInfo {

    public GlanceContainer glanceContainer;
    public OverScroller scroller2;
    public ArgbEvaluator colorEvaluator2;
    /**
     * Color reached at progress 1; progress 0 blends to the int 0, which as ARGB is fully
     * transparent black.
     */
    public int endColor;

    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public boolean isOpaque() {
        return true;
    }

    @Override
    public void onEvent(WindowData event) {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        setScrollOrientation(0);

        scroller2 = new OverScroller(getContext(), Interpolators.SCROLL);
        colorEvaluator2 = new ArgbEvaluator();

        glanceContainer = new GlanceContainer(getContext());
        glanceContainer.init();
        glanceContainer.setColumnCount(4);
        glanceContainer.setRowCount(6);

        PagedLinearScrollView.PagedLayoutParams params = new PagedLinearScrollView.PagedLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0);
        addView(glanceContainer, params);
    }

    @Override
    public int getWindowType() {
        return 2;
    }

    @Override
    public boolean isAtTop() {
        // Reports top from the container's own vertical scroll, independent of this window's
        // horizontal scroll.
        return glanceContainer.getScrollY() <= 0;
    }

    @Override
    public int getAnchor() {
        return 0;
    }

    @Override
    public int getMode() {
        return 1;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();

        // Runs only while scroller2 is still animating; its X position is the source of truth,
        // e.g. width 1000 and currX 250 give progress 0.75.
        if (scroller2.computeScrollOffset()) {
            int position = scroller2.getCurrX();
            float progress = offsetToProgress(position);

            setScrollPosition(progressToScroll(progress));
            scrollTo(position, scroller2.getCurrY());

            Logger.d("progress " + progress);
            int color = (int) colorEvaluator2.evaluate(progress, 0, endColor);
            setColor(color);

            // Requests another frame so computeScroll keeps running until the scroller finishes.
            postInvalidateOnAnimation();

            // when progress reaches 0 or below, dismiss
            if (progress <= 0.0F) {
                dismissWindow();
            }
        }
    }

    @Override
    public float computeProgress(int x, int y) {
        return 0F;
    }

    @Override
    public void onProgressChanged(float progress) {
        Logger.d("cachedProgress onDisplayProgressChanged " + progress);
        // Inverse of offsetToProgress: progress 1 scrolls to x 0, and progress 0 scrolls to the
        // full width.
        scrollTo(progressToScrollX(progress), 0);

        int color = (int) colorEvaluator2.evaluate(progress, 0, endColor);
        setColor(color);
    }

    public void setRenderingStart(int paddingTop) {
        glanceContainer.setRenderingStartInVertical(paddingTop);
    }

    public void setVerticalInset(int inset) {
        glanceContainer.setVerticalInset(inset);
    }

    @Override
    public void onLayoutReady2() {
        // Content starts below the status bar and top inset, while the vertical inset combines the
        // status bar, navigation bar and both insets into one total.
        setRenderingStart(host.getConfig().getStatusBarHeight() + host.getInsets().top);
        setVerticalInset(host.getConfig().getStatusBarHeight() + host.getInsets().top + host.getInsets().bottom + host.getConfig().getNavBarHeight());
    }

    public final float offsetToProgress(float offset) {
        // Offset 0 gives 1 and an offset equal to the width gives 0, e.g. width 800 and offset 200
        // give 0.75.
        return 1.0F - offset / getWidth();
    }

    public final int progressToScrollX(float progress) {
        return (int) (getWidth() * (1.0F - progress));
    }

    protected GlanceWindow() {
        super(null, false);
    }

}
