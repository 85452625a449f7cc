/*
 * A BaseScroller whose hooks all do nothing: it ignores touch and intercept events, reports that
 * it cannot scroll, and keeps its scroll range and position at zero whatever is set.
 */
package com.lanravik.launcher.dna.style.type.classical.view;

import android.content.Context;
import android.view.MotionEvent;

import com.lanravik.launcher.dna.style.base.BaseScroller;

public class SmartDock extends BaseScroller {

    @Override
    public void initData2() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void postInit() {

    }

    @Override
    public void onTouchDown(MotionEvent event) {
    }

    @Override
    public void onTouchMove(MotionEvent event) {
    }

    @Override
    public void onTouchUp(MotionEvent event) {
    }

    @Override
    public void onTouchCancel(MotionEvent event) {
    }

    @Override
    public void onInterceptDown(MotionEvent event) {
    }

    @Override
    public void onInterceptMove(MotionEvent event) {
    }

    @Override
    public boolean canScroll() {
        return false;
    }

    @Override
    public void onScrollPositionSet(int scrollPosition) {

    }

    @Override
    public int getScrollRange() {
        return 0;
    }

    @Override
    public int getScrollPosition() {
        return 0;
    }

    @Override
    public void setScrollRange(int range) {

    }

    protected SmartDock() {
        // Passes a null Context and false to BaseScroller; the constructor is protected, so only
        // subclasses or classes in this package can create one.
        super((Context) null, false);
    }
}
