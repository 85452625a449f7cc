/*
 * Runnable that sets a loaded drawable on the callback's AppIcon, keeping the label from the
 * callback's metadata.
 */
package com.lanravik.adapter.ui.item.impl.app;

import icondrawable.AppIcon2;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class ApplyDrawableTask implements Runnable {

    public final IconLoadCallback parent;
    public final AppIcon2 drawable;

    @Override
    public void run() {
        parent.icon.setIconAndLabel(drawable, parent.meta.label);
    }

}
