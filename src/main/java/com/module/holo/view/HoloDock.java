/*
 * Dock that lays out its items in one GlanceContainer. onLayoutReady creates the container with
 * dockCount rows. populateItems turns each PageMeta into a view through the OS item factory and
 * gives it its own grid position, and onSizeChanged resets the column count from the dock size.
 * Both later methods use glanceContainer, so onLayoutReady must run first.
 */
package com.module.holo.view;

import android.view.ViewGroup;

import meta.PageMeta;

import host.HostActivity;

import com.lanravik.adapter.ui.BubbleText;
import com.lanravik.adapter.ui.container.homepage.dock.BaseDock;
import com.lanravik.adapter.ui.container.layout.page.GlanceContainer;
import com.lanravik.adapter.ui.item.IconText;
import com.lanravik.core.utils.MathUtils;
import com.lanravik.ui.container.scroll.container.GridContainer;

import pageitem.PageItemView;

import java.util.List;

public class HoloDock extends BaseDock {
    public GlanceContainer glanceContainer;

    public HoloDock(HostActivity host, boolean immersiveStatusBarStyle) {
        super(host, immersiveStatusBarStyle);
    }

    @Override
    public void onLayoutReady() {
        super.onLayoutReady();

        glanceContainer = new GlanceContainer(getContext());
        glanceContainer.setScrollOrientation(0);
        glanceContainer.setRowCount(dockCount);
        addView(glanceContainer);
    }

    public void populateItems(List items, int padding) {
        final GlanceContainer container = glanceContainer;
        for (int i = 0; i < items.size(); i++) {
            PageMeta meta = (PageMeta) items.get(i);
            PageItemView itemWrapper = launcher
                    .os()
                    .getLauncherItemFactory()
                    .create(meta);

            PageItemView pageItemView = itemWrapper;
            // Only IconText items get the dock style; other views are added as created.
            if (pageItemView instanceof IconText) {
                ((IconText) pageItemView).applyDockStyle();
            }

            float iconScale = BubbleText.ICON_SCALE;
            // Item i gets position i, span 1 in the first spec and position 0, span 1 in the
            // second, both with BubbleText.ICON_SCALE.
            GridContainer.LayoutParams layoutParams = new GridContainer.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    GridContainer.Spec.of(i, 1, iconScale),
                    GridContainer.Spec.of(0, 1, iconScale));
            container.addItem(pageItemView.getView(), layoutParams);
        }

        container.setPadding(padding, 0, padding, 0);
        container.applyLayout();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // A zero width or height skips the update. The bounds given to clamp are 1 and
        // Integer.MAX_VALUE.
        if (w != 0 && h != 0) {
            int iconSize = MathUtils.computeCount(w, h);
            int maxCount = Integer.MAX_VALUE;
            int column = MathUtils.clamp(iconSize, 1, maxCount);
            glanceContainer.setColumnCount(column);
        }
    }
}
