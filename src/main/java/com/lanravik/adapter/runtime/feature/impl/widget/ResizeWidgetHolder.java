/*
 * Keeps the widget being resized in a ContainerCache, so setWidget stores a LauncherWidgetView and
 * getWidget casts it back out.
 */
package com.lanravik.adapter.runtime.feature.impl.widget;

import base.Feature;

import com.lanravik.adapter.ui.item.impl.widget.LauncherWidgetView;

import event.ContainerCache;

public class ResizeWidgetHolder extends Feature {

    public final ContainerCache delegate = new ContainerCache();

    public void setWidget(LauncherWidgetView widget) {
        delegate.put(widget);
    }

    public LauncherWidgetView getWidget() {
        return (LauncherWidgetView) delegate.get();
    }
}
