/*
 * Base for the launcher's windows: it passes the container's layout-ready and dismiss callbacks on
 * to the simpler setupView and onClosed hooks, fixes the width, height and gravity modes, and
 * builds child views by tag name through a BlurInfo factory. The factory is created in init from
 * the inherited launcher, so init must run before any view is built by tag.
 */
package com.lanravik.adapter.ui.window.impl.base;

import android.view.View;

import com.lanravik.adapter.ui.window.WindowContainer;

import factory.BlurInfo;
import host.HostActivity;
import launcher.ViewNode;

public abstract class BaseWindow extends WindowContainer implements ViewNode {
    public BlurInfo launcherItemFactory;

    public BaseWindow(HostActivity activity, boolean onCreate) {
        super(activity, onCreate);
    }

    @Override
    public int getHeightMode() {
        return 1;
    }

    @Override
    public int getGravityMode() {
        return 0;
    }

    @Override
    public int getWidthMode() {
        return 1;
    }

    @Override
    public void init() {
        super.init();

        // The launcher is only read after super.init(). Until this line runs the field is null,
        // and onCreateView would fail on it.
        launcherItemFactory = new BlurInfo(launcher);
    }

    /** Builds the window's views, once its layout is ready. */
    public void setupView() {
    }

    @Override
    public void onLayoutReady() {
        super.onLayoutReady();
        // Subclasses build their views here, only after the parent container's own layout-ready
        // handling has finished.
        setupView();
    }

    /** Told once the window is closed (after dismissWindow). */
    public void onClosed() {
    }

    @Override
    public void dismissWindow() {
        super.dismissWindow();
        // The close hook runs only after the parent has dismissed the window.
        onClosed();
    }

    /** Whether the window's content scrolls; the scroll windows say so. */
    public boolean isScrollable() {
        return false;
    }

    public BlurInfo getLauncherItemFactory() {
        return launcherItemFactory;
    }

    @Override
    public View onCreateView(String tagName) {
        return launcherItemFactory.createView(tagName);
    }
}
