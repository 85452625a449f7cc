/*
 * Wallpaper icon that shows a fixed drawable and answers clicks with a toast only. bind resolves
 * the colour resources listed in colorResIds into colors, replacing the six default colours.
 */
package com.lanravik.adapter.ui.item.impl.other.icon.collection;

import android.content.Context;
import android.graphics.Color;

import com.lanravik.adapter.ui.item.impl.other.icon.CustomIcon;
import unnamed.ToastUtil;

import host.HostActivity;
import meta.PageMeta;
import res.R;

public class WallpaperApplyIcon extends CustomIcon {
    public int[] colorResIds = new int[] {
            R.color.reda200, R.color.pink900, R.color.purple300, R.color.deeppurple700,
            R.color.indigo700, R.color.lightblue700, R.color.cyan900, R.color.teal700,
            R.color.green800, R.color.yellow900, R.color.deeporange600
    };
    /**
     * These defaults last only until bind, which swaps in an array as long as colorResIds, so the
     * length goes from 6 to 11.
     */
    public int colors[] = {
            Color.RED, Color.GREEN, Color.BLUE,
            Color.YELLOW, Color.CYAN, Color.MAGENTA
    };
    public int selectedIndex = 0;

    public WallpaperApplyIcon(Context context) {
        super(context);
    }

    @Override
    public int getIconResId() {
        return R.drawable.ic_wallpaper_change;
    }

    @Override
    public void onItemClick() {
        ToastUtil.show("Coming soon in a future update!");
    }

    @Override
    public void bind(HostActivity workspace, PageMeta metadata) {
        super.bind(workspace, metadata);
        colors = new int[colorResIds.length];
        for (int i = 0; i < colors.length; i++) {
            // Index i of colors always holds the resolved value of colorResIds[i]; the null theme
            // argument resolves the colour without a theme.
            colors[i] = getResources().getColor(colorResIds[i], null);
        }
    }
}
