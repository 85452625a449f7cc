/*
 * Describes a paged space that reports zero pages, container id 0, space type 1 and layout type
 * 5000005, and asks for a dummy page.
 */
package com.lanravik.adapter.ui.container.space.impl;

import host.HostActivity;

import android.graphics.Rect;

import com.lanravik.adapter.ui.container.space.BaseSpace;

public class FolderSpace extends BaseSpace {

    public FolderSpace(final HostActivity host, final boolean disableSnap) {
        super(host, disableSnap);
    }

    @Override
    public int getPageCount() {
        return 0;
    }

    @Override
    public boolean isPaged() {
        return true;
    }

    @Override
    public int getSpaceType() {
        return 1;
    }

    @Override
    public long getDefaultContainerId() {
        return 0;
    }

    @Override
    public int getLayoutType() {
        return 5000005;
    }

    @Override
    public boolean needsDummyPage() {
        return true;
    }

    @Override
    public Rect getPagePadding() {
        final int width = parent.getDisplayMetrics().widthPixels;
        // Half the display width on every side: a 1080-pixel display gives 540 each, so left plus
        // right padding equals the full width.
        final int margin = width / 2;
        
        return new Rect(margin, margin, margin, margin);
    }

}
