package com.lanravik.adapter.os.abs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;
import java.util.Map;

import host.HostActivity;
import os.OsLayer;
import page.PageStateListener;

/**
 * Base of the launcher's OS views (OsCore and the modules under it): a frame in the launcher
 * activity that is itself the OS's root view. init builds it in steps that the subclasses extend
 * with super calls: the views, then (the layout being in place) onLayoutReady, the components and
 * the data. The lifecycle hooks (OsLifecycle's members) do nothing here; the insets, overlay,
 * activation and page-visibility members are the OS's own.
 */
public abstract class AbsOs extends FrameLayout implements OsLayer {

    public final HostActivity host;

    public AbsOs(HostActivity host) {
        super(host.getContext());
        this.host = host;
    }

    @Override
    public void init() {
        initView();
        onLayoutReady();
        initComponents();
        initData();
    }

    @Override
    public View getView() {
        return this;
    }

    /** Builds the OS's views. */
    public void initView() {
    }

    /** Called once the views that initView built are in place, before components and data. */
    public void onLayoutReady() {
    }

    public void initComponents() {
    }

    public void initData() {
    }

    public void onEnter() {
    }

    public void onLeave() {
    }

    public void onRefresh() {
    }

    public void onItemsLoaded(List list) {
    }

    public void applySettings(Map map) {
    }

    public abstract String getOsName();

    public abstract boolean isDefaultOs();

    /** The module's type (MinimalismOS 1, HoloOS 2). */
    public abstract int getOsType();

    /** The group that holds the OS's content. */
    public abstract ViewGroup getContainer();

    public abstract void onActivate();

    public abstract void onDeactivate();

    public abstract void updateLayoutPositions(Map layoutPositionMap);

    public abstract int getTopOffset();

    public abstract int getBottomOffset();

    public abstract int getVerticalInset();

    public abstract void setVerticalInset(int inset);

    public abstract void resetWindowInset();

    public abstract void setForceHideBackArrow(boolean force);

    public abstract void setMultiWindowPageVisible(boolean multiWindowPageVisible);

    /** Adds a listener for the page states the OS fans out; a listener is added once. */
    public abstract void addPageStateListener(PageStateListener listener);

    public abstract void removePageStateListener(PageStateListener listener);

    /** An overlay (such as the recents screen) covers the OS. */
    public abstract void onOverlayShown();

    public abstract void onOverlayDismissed(List list);
}
