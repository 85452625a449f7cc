/*
 * Builds a search-bar window that scrolls horizontally between an empty placeholder page and a
 * page that holds a BarView above an empty filler. Messages from the window system drive the bar:
 * depending on the message, they animate it, reset it or start a search. Scroll progress fades the
 * bar's gradient background, and each touch-down records whether it landed on the bar.
 * searchBarView and backgroundDrawable are created in addSearchPage, which runs from
 * onLayoutReady2, so every method that uses them needs that callback to have run first.
 */
package com.lanravik.adapter.ui.window.impl.applib.bar;

import com.lanravik.launcher.R;
import anim.SearchBarAnimator;

import animator.BaseAnimator;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanravik.adapter.ui.window.impl.base.VerticalScrollWindow;
import com.lanravik.core.utils.DimenUtil;
import com.lanravik.core.utils.ViewUtil;
import com.lanravik.ui.container.scroll.container.PagedLinearScrollView;
import com.lanravik.ui.container.scroll.container.helper.EmptyPage;
import com.lanravik.ui.container.scroll.container.page.LinearPage;

import host.HostActivity;

import layout.PageTouchHelper;

import message.ChooseResult;
import windowing.WindowData;


public class AppLibraryBarV2 extends VerticalScrollWindow {
    /**
     * Both fields stay null until onLayoutReady2 has built the pages; onReceive, onFlingRelease,
     * dispatchTouchEvent and onProgressChanged all dereference them.
     */
    public BarView searchBarView;
    public Drawable backgroundDrawable;

    public AppLibraryBarV2(HostActivity v, boolean supportFastOpen) {
        super(v, supportFastOpen);
    }

    @Override
    public void onLayoutReady2() {
        super.onLayoutReady2();
        addPages();
    }

    @Override
    public int getShowMode() {
        return 1;
    }

    @Override
    public Integer getLinkedWindowId() {
        // Links to window type 10002, the type that CategoryFolderListWindow reports.
        return 10002;
    }

    @Override
    public int getWindowType() {
        return 10001;
    }

    @Override
    public int getOrientation() {
        return 0;
    }

    @Override
    public int getStartPage() {
        return 0;
    }

    @Override
    public PageTouchHelper getContentLayoutParams() {
        // The height covers only the bar strip (spacing + top inset + search-bar dimension +
        // spacing), with no extra room below it, unlike AppLibraryBar.
        int height = host.getMetrics().getSpacing() + host.getInsets().top
                + util.DensityUtils.getDimen(R.dimen.app_lib_search_bar_height)
                + host.getMetrics().getSpacing();
        return new PageTouchHelper(ViewGroup.LayoutParams.MATCH_PARENT, height);
    }

    /**
     * Set on each ACTION_DOWN that lands inside the bar and cleared on ACTION_UP;
     * dispatchTouchEvent is its only writer here.
     */
    public boolean touchingSearchBar = false;

    @Override
    public void onLayoutReady() {
        super.onLayoutReady();
    }

    @Override
    public void onReceive(WindowData msg) {
        super.onReceive(msg);
        // Type 1 animates the bar only when its data is a ChooseResult with action 0. Types 2 and
        // 3 reset or start the search, and any other type gets only the base handling.
        if (msg.type == 1) {
            if (msg.data instanceof ChooseResult) {
                if (((ChooseResult) msg.data).action == 0) {
                    BaseAnimator task = new SearchBarAnimator(searchBarView);
                    task.prepare();
                    task.start();
                }
            }
        } else if (msg.type == 2) {
            searchBarView.resetSearch();
        } else if (msg.type == 3) {
            searchBarView.startSearch();
        }
    }

    @Override
    public float computeProgress(int currentX, int finalX) {
        return currentX * 1.0f / getWidth();
    }

    @Override
    public boolean onFlingRelease() {
        super.onFlingRelease();
        // Every release settles toward x = 0 at three times the minimum fling velocity and also
        // clears any search in progress.
        startFling(ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity() * 3, 0);
        searchBarView.resetSearch();
        return true;
    }

    @Override
    public void startFling(int velocityX, int finalX) {
        // Zero velocity becomes the negative maximum fling velocity, so a fling still runs.
        super.startFling(velocityX == 0 ?
                -ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity() : velocityX, finalX);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Masking the action drops the pointer index, so multi-touch events are compared by their
        // action type alone.
        int pointerAction = e.getAction() & MotionEvent.ACTION_MASK;
        if (pointerAction == MotionEvent.ACTION_DOWN) {
            // The hit test uses the event's coordinates relative to this window.
            touchingSearchBar = ViewUtil.contains(searchBarView,
                    e.getX(), e.getY());
        } else if (pointerAction == MotionEvent.ACTION_UP) {
            touchingSearchBar = false;
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public boolean canDismiss() {
        // Dismissal is allowed only at scroll position 0.
        return getScrollX() == 0;
    }


    private void addSearchPage(PagedLinearScrollView.PagedLayoutParams lp) {
        LinearPage page = new LinearPage(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        searchBarView = new BarView(host);
        backgroundDrawable = createBackgroundDrawable();
        searchBarView.setBackground(backgroundDrawable);
        int height = host.getMetrics().getSpacing() + host.getInsets().top
                + util.DensityUtils.getDimen(R.dimen.app_lib_search_bar_height)
                + host.getMetrics().getSpacing();
        LinearLayout.LayoutParams plp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height);
        page.addView(searchBarView, plp);
        View fill = new View(getContext());
        page.addView(fill);
        addPage(page, lp);
    }

    @Override
    public void onProgressChanged(float progress) {
        super.onProgressChanged(progress);
        // Progress maps linearly to the gradient's alpha: 0 gives 0, 0.5 gives 127 and 1 gives
        // 255. Values outside 0..1 are not clamped here.
        backgroundDrawable.setAlpha((int) (progress * 255));
    }

    private Drawable createBackgroundDrawable() {
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.BLACK, Color.TRANSPARENT});
    }

    private void addPages() {
        View occupy = new EmptyPage(getContext());
        PagedLinearScrollView.PagedLayoutParams lp = new PagedLinearScrollView.PagedLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0);
        PagedLinearScrollView.PagedLayoutParams ll1p = new PagedLinearScrollView.PagedLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        // The empty page is added first with layout argument 0 and the search page after it with
        // 1, the reverse of the order in AppLibraryBar.
        addPage(occupy, lp);
        addSearchPage(ll1p);
        onPagesAdded();
    }
}
