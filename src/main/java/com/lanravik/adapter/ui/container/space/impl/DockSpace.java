/*
 * Describes the dock as one unpaged page with no dummy page, space type 1 and layout type 5000004.
 * Its default container is the dock page's id from LauncherManager, and its page padding comes
 * from the host's cell-gap setting.
 */
package com.lanravik.adapter.ui.container.space.impl;

import launcher.LauncherManager;
import host.HostActivity;

import android.graphics.Rect;

import com.lanravik.adapter.ui.container.space.BaseSpace;

public class DockSpace extends BaseSpace {

    public DockSpace(final HostActivity activity) {
        super(activity);
    }

    @Override
    public int getPageCount() {
        return 1;
    }

    @Override
    public long getDefaultContainerId() {
        // Read from LauncherManager on each call, not cached, so it follows the current dock page.
        return LauncherManager.getInstance().getDockPage().id;
    }

    @Override
    public boolean isPaged() {
        return false;
    }

    @Override
    public int getLayoutType() {
        return 5000004;
    }

    @Override
    public int getSpaceType() {
        return 1;
    }

    @Override
    public boolean needsDummyPage() {
        return false;
    }

    @Override
    public Rect getPagePadding() {
        // Horizontal padding is the cell gap, with none vertically. A 40 gap gives 40 left and
        // right.
        final int width = parent.getDisplayMetrics().widthPixels;
        
        final int margin = parent.getSettings().getCellGap();
        
        return new Rect(margin, 0, margin, 0);
    }

}
