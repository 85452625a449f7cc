/*
 * Image-loader callback for one AppIcon and its metadata; each loaded icon is wrapped in an
 * ApplyDrawableTask and posted through ItemStateSync rather than set directly.
 */
package com.lanravik.adapter.ui.item.impl.app;

import imageloader.ImageLoader;
import meta.PageMeta;
import icondrawable.AppIcon2;
import sync.ItemStateSync;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class IconLoadCallback implements ImageLoader.Callback {

    public final AppIcon icon;
    public final PageMeta meta;

    @Override
    public void onIconLoaded(final AppIcon2 drawable) {
        ItemStateSync.post(new ApplyDrawableTask(this, drawable));
    }

}
