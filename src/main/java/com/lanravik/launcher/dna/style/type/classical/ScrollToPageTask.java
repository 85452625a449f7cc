/*
 * A runnable that moves to a page by one of two paths, chosen by the page id in the holder's page
 * info. The zero-id path scrolls to the scroller's target index first and defers the animation to
 * ScrollEndCallback and ScrollFinishRunnable, which read this task's fields. The other path
 * animates at once with settings listener B. Both paths pass the same group, holder and offsets.
 */
package com.lanravik.launcher.dna.style.type.classical;

import common.PageHolder;

import android.view.ViewGroup;

import com.lanravik.launcher.dna.style.type.classical.view.PageScroller;

import animation.PageAnimator;

class ScrollToPageTask implements Runnable {
    /**
     * The fields are final and package-visible so the callback chain can read them after the
     * scroll finishes.
     */
    final ClassicalOs os;
    final PageHolder pageHolder;
    final PageScroller scroller;
    final PageAnimator pageAnimator;
    final ViewGroup group;
    final float offsetX;
    final float offsetY;

    public ScrollToPageTask(
            ClassicalOs os
            , PageHolder pageHolder
            , PageScroller scroller
            , PageAnimator pageAnimator
            , ViewGroup group
            , float offsetX
            , float offsetY
    ) {
        this.os = os;
        this.pageHolder = pageHolder;
        this.scroller = scroller;
        this.pageAnimator = pageAnimator;
        this.group = group;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public void run() {
        // With a page id of 0 the scroller moves first and the animation runs once scrolling ends
        if (pageHolder.getPageInfo().page.pageId == 0) {
            scroller.scrollToPage(
                    scroller.getTargetPageIndex()
                    , new ScrollEndCallback(this)
            );
        } else {
            pageAnimator.animate(
                    group
                    , pageHolder
                    , offsetX
                    , offsetY
                    , ClassicalOs.getSettingsListenerB(os)
                    , ClassicalOs.getDragHelper(os));
        }
    }
}
