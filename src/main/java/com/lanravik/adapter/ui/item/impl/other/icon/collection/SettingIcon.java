/*
 * Settings shortcut icon: shows a fixed drawable and, on click, looks up SessionLoaderService
 * through the item's manager service and starts it, while bind only defers to the base class.
 */
package com.lanravik.adapter.ui.item.impl.other.icon.collection;

import android.content.Context;

import com.lanravik.adapter.ui.item.impl.other.icon.CustomIcon;

import host.HostActivity;
import meta.PageMeta;
import res.R;
import service.SessionLoaderService;

public class SettingIcon extends CustomIcon {
    public SettingIcon(Context context) {
        super(context);
    }

    @Override
    public int getIconResId() {
        return R.drawable.ic_manufacturing;
    }

    @Override
    public void onItemClick() {
        // The lookup result is cast and used directly, so the service must be registered before
        // the icon is clicked.
        SessionLoaderService sessionLoader = (SessionLoaderService) itemInfo.getManagerService().getService(SessionLoaderService.class);
        sessionLoader.start();
    }

    @Override
    public void bind(HostActivity workspace, PageMeta metadata) {
        super.bind(workspace, metadata);
    }
}
