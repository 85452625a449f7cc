/*
 * A board form of the search UI that hands search work to a SearchController, as SearchBar does,
 * but is shown and hidden through BaseBoardLayout's show and hide. Most board hooks are fixed
 * stubs: it cannot scroll, drag, fling or be swiped away, and it draws no indicator or blur, but
 * it does consume back presses. While the board moves between its hidden and shown Y positions,
 * setY slides and fades the search box and content view in step.
 */
package com.lanravik.launcher.dna.style.type.classical.view;

import screen.ScreenMetrics;

import util.DensityUtils;

import android.content.Context;
import android.view.LayoutInflater;

import com.lanravik.launcher.R;
import com.lanravik.launcher.dna.style.type.classical.view.board.view.BaseBoardLayout;

import searchhost.SearchController;

public class SearchBoard extends BaseBoardLayout {

    public SearchController controller;

    public SearchBoard(Context context) {
        super(context);
    }

    public boolean isScrollable() {
        return false;
    }

    public void onReset() {

    }

    public void onDragStart() {
    }

    public boolean isExpanded() {
        return false;
    }

    public void onShowStateChanged(boolean shown) {

    }

    @Override
    public void setOnPageInfoListener(PageScroller.OnPageInfoListener l) {

    }

    @Override
    public void setOnCardListener(HomePage.CardListener l) {

    }

    public boolean interceptsTouch() {
        return false;
    }

    public boolean isDraggable() {
        return false;
    }

    public boolean canDismissBySwipe() {
        return false;
    }

    /**
     * The only board query in this class that answers true.
     */
    public boolean consumesBackPress() {
        return true;
    }

    public boolean showsIndicator() {
        return false;
    }

    public boolean hasBlurBackground() {
        return false;
    }

    public void onHideFinished() {

    }

    public void onShowFinished() {

    }

    public void refresh() {

    }

    public void onLayoutDone() {
    }

    public boolean shouldFling(float velocity, float movedY) {
        return false;
    }

    @Override
    public void initData2() {
        LayoutInflater.from(getContext()).inflate(R.layout.search_internal_bar_layout, this);
        controller = new SearchController() {
            @Override
            public void onDismissRequested() {
                // A dismiss from the controller hides the board with cancel set.
                SearchBoard.this.hide(true);
            }
        };
        controller.bind(this, getSearchHeight());
    }

    @Override
    public void postInit() {
        controller.init();
    }

    @Override
    public void show() {
        // While touches are to be ignored, neither the board nor the controller changes.
        if (shouldIgnoreTouch()) return;
        super.show();
        controller.onExpand();
    }

    @Override
    public void hide(boolean cancel) {
        // super.hide runs before the controller collapses, the reverse of the order in show.
        super.hide(cancel);
        controller.onCollapse();
    }

    public void submitSearch() {
        controller.submit();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        controller.onAttached();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        controller.onDetached();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        controller.onWidthChanged(w);
    }

    @Override
    public void setY(float y) {
        super.setY(y);
        // Acts only for boardTag 1 and only inside the range from hidden to shown Y; outside it
        // the children keep their last positions.
        if (boardTag == 1) {
            if (hiddenXY[1] <= y && y <= shownXY[1]) {
                int searchHeight = getSearchHeight();
                int h = (getHeight() - DensityUtils.dpToPx(60f)) - searchHeight;
                // p runs from 0 at the shown Y to 1 at the hidden Y: hidden -1000, shown 0 and y
                // -250 give p = 0.25.
                float p = (shownXY[1] - y) / (shownXY[1] - hiddenXY[1]);
                // At p 0 the box sits at searchHeight and is opaque; at p 1 it sits 60 dp above
                // the bottom and is transparent. With height 2000 px, 60 dp as 180 px and
                // searchHeight 100, h is 1720, and p 0.25 puts the box at 530 with alpha 0.75.
                controller.getSearchBox().setY(h * p + searchHeight);
                controller.getSearchBox().setAlpha(1f - p);
                // The content follows just below the box, with a gap of up to 15 dp that closes as
                // p reaches 1.
                controller.getContentView().setY(controller.getSearchBox().getY() + controller.getSearchBox().getHeight() + DensityUtils.dpToPx(15f) * (1f - p));
                controller.getContentView().setAlpha(1f - p);
            }
        }
    }

    private int getSearchHeight() {
        return ScreenMetrics.getInstance().getInset(2);
    }
}
