/*
 * Describes the main workspace: paged, one page, space type 0, layout type 5000003, with a dummy
 * page and the LauncherManager work page as default container.
 */
package com.lanravik.adapter.ui.container.space.impl;

import launcher.LauncherManager;
import host.HostActivity;

import android.graphics.Rect;

import com.lanravik.adapter.ui.container.space.BaseSpace;

public class WorkSpace extends BaseSpace {

    public WorkSpace(final HostActivity activity) {
        super(activity);
    }

    @Override
    public int getPageCount() {
        return 1;
    }

    @Override
    public boolean isPaged() {
        return true;
    }

    @Override
    public int getSpaceType() {
        return 0;
    }

    @Override
    public long getDefaultContainerId() {
        return LauncherManager.getInstance().getWorkPage().id;
    }

    @Override
    public int getLayoutType() {
        return 5000003;
    }

    @Override
    public boolean needsDummyPage() {
        return true;
    }

    @Override
    public Rect getPagePadding() {
        // Each side gets the full display width horizontally and nothing vertically, e.g. (1080,
        // 0, 1080, 0) on a 1080-pixel display.
        final int screenWidth = parent.getDisplayMetrics().widthPixels;
        
        return new Rect(screenWidth, 0, screenWidth, 0);
    }

}
