/*
 * Shows a full-screen, vertical window holding a nested paged scroll view with three pages
 * labelled Index 0, 1 and 2. Progress is fixed at 1, so scroll-driven dismissal never happens. Its
 * window type of -1 is not above 10001, so it is not an overlay and tracks progress only while a
 * dismiss listener is set.
 */
package com.lanravik.adapter.ui.window.impl;

import windowing.WindowData;

import android.view.Gravity;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.adapter.ui.window.WindowContainer;
import com.lanravik.core.utils.ColorUtil;
import com.lanravik.ui.container.scroll.container.PagedLinearScrollView;

import host.HostActivity;

public class TestWindow extends WindowContainer {

    public TestWindow(HostActivity launcher, boolean verticalBar) {
        super(launcher, verticalBar);
    }

    @Override
    public int getDefaultPageSize() {
        return 1;
    }

    @Override
    public int getScrollDirection() {
        return 1;
    }

    @Override
    public float computeProgress(int scrollX, int scrollY) {
        return 1;
    }

    @Override
    public void onProgressChanged(float scrollProgress) {

    }

    @Override
    public void onWindowCommand(WindowData data) {

    }

    @Override
    public int getWindowType() {
        return -1;
    }

    @Override
    public int getScrollMode() {
        return 1;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void onLayoutReady() {
        // Base setup runs first so the window is ready before the nested view is added.
        super.onLayoutReady();
        PagedLinearScrollView scrollView = new PagedLinearScrollView(getContext());
        // The nested view fills the window, placed at offset 0, 0.
        addView(scrollView, new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, AbsoluteLayout.LayoutParams.MATCH_PARENT, 0, 0));
        addIndexRow(scrollView, 0);
        addIndexRow(scrollView, 1);
        addIndexRow(scrollView, 2);
    }

    /**
     * Each page is a full-size LinearLayout with centred text and the shared background color; the
     * index goes to the paged layout params as their third argument.
     */
    public final void addIndexRow(PagedLinearScrollView scrollView, int index) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        TextView textView = new TextView(getContext());
        textView.setText("Index " + index);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        p.gravity = Gravity.CENTER;
        linearLayout.addView(textView, p);
        linearLayout.setBackgroundColor(ColorUtil.getBackgroundColor());
        PagedLinearScrollView.LayoutParams pagedLayoutParams = new PagedLinearScrollView.LayoutParams(PagedLinearScrollView.LayoutParams.MATCH_PARENT, PagedLinearScrollView.LayoutParams.MATCH_PARENT, index);
        scrollView.addView(linearLayout, pagedLayoutParams);
    }
}
