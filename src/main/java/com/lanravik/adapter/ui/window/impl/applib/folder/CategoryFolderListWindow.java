/*
 * Hosts the category folder list in a window that scrolls horizontally between an empty
 * placeholder page and the view supplied by a CategoryFolderController. The controller is created
 * in init; the window then asks it for readiness, tells it about attach and detach, and asks it to
 * load once the pages are in place. The fling, progress and dismissal rules settle every release
 * toward scroll position 0.
 */
package com.lanravik.adapter.ui.window.impl.applib.folder;

import folder.CategoryFolderController;
import folder.FolderListHost;

import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.lanravik.adapter.ui.window.impl.base.VerticalScrollWindow;
import com.lanravik.ui.container.scroll.container.PagedLinearScrollView;
import com.lanravik.ui.container.scroll.container.helper.EmptyPage;

import host.HostActivity;

public class CategoryFolderListWindow extends VerticalScrollWindow implements FolderListHost {
    public CategoryFolderListWindow(HostActivity v, boolean supportFastOpen) {
        super(v, supportFastOpen);
    }

    /**
     * Null until init runs; isReady, the attach and detach callbacks and addPages all dereference
     * it.
     */
    public CategoryFolderController controller;

    @Override
    public int getWindowType() {
        return 10002;
    }

    @Override
    public void init() {
        super.init();
        controller = new CategoryFolderController(this);
    }

    @Override
    public void onLayoutReady2() {
        super.onLayoutReady2();
        addPages();
    }

    @Override
    public void startFling(int velocityX, int finalX) {
        super.startFling(velocityX == 0 ?
                -ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity() : velocityX, finalX);
    }

    @Override
    public boolean isReady() {
        // Readiness is delegated entirely to the controller.
        return controller.isReady();
    }

    @Override
    public float computeProgress(int currentX, int finalX) {
        // Progress is the scroll offset over the width, e.g. 270 / 1080 = 0.25.
        return currentX * 1.0f / getWidth();
    }

    @Override
    public boolean onFlingRelease() {
        super.onFlingRelease();
        // Each release flings back toward x = 0 at three times the minimum fling velocity.
        startFling(ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity() * 3, 0);
        return true;
    }

    @Override
    public boolean canDismiss() {
        return getScrollX() == 0;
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

    private void addPages() {
        View occupy = new EmptyPage(getContext());
        PagedLinearScrollView.PagedLayoutParams lp = new PagedLinearScrollView.PagedLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0);
        PagedLinearScrollView.PagedLayoutParams ll1p = new PagedLinearScrollView.PagedLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        // load is called only after both pages are added and onPagesAdded has run, so the
        // controller's view is already in the window.
        addPage(occupy, lp);
        addPage(controller.getView(), ll1p);
        onPagesAdded();
        controller.load();
    }
}
