/*
 * A dock holding a DockSpace, into which a SpaceItemBinder binds page items, hiding the label text
 * of each IconText item it binds. It forwards scroll state to the space and returns no page
 * container.
 */
package com.lanravik.adapter.ui.container.homepage.dock;

import provider.PageContainerProvider;

import meta.PageMeta;

import host.HostActivity;

import binder.SpaceItemBinder;

import com.lanravik.adapter.ui.container.layout.page.PageContainer;
import com.lanravik.adapter.ui.container.space.BaseSpace;
import com.lanravik.adapter.ui.container.space.impl.DockSpace;
import com.lanravik.adapter.ui.item.IconText;

import listener.PageStateListener;

import java.util.List;

public class DockWindow extends BaseDock implements PageStateListener, PageContainerProvider {


    public BaseSpace space;
    public SpaceItemBinder spaceAdapter;

    public DockWindow(HostActivity launcher, boolean enableBlur) {
        super(launcher, enableBlur);
    }

    @Override
    public void onLayoutReady() {
        super.onLayoutReady();
    }

    @Override
    public void initContent() {
        super.initContent();

        // Called from the BaseDock constructor, so space and spaceAdapter exist before the
        // DockWindow constructor body runs.
        space = new DockSpace(launcher);
        spaceAdapter = new SpaceItemBinder((DockSpace) space, launcher.os().getLauncherItemFactory());
        addView(space);
    }

    @Override
    public PageContainer getPageContainer(PageMeta fromPage) {
        return null;
    }


    @Override
    public void onScrollStateChanged(boolean isScrolling) {
        space.onScrollStateChanged(isScrolling);
    }

    public void updateIcons(PageMeta page, List items) {
        spaceAdapter.bind(page, items, 1, item -> {
            if (item instanceof IconText) {
                ((IconText) item).hideLabelText();
            }
        });
    }
}
