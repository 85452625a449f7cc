/*
 * Shows an extended floating action button inflated into a padded frame, with its fill and stroke
 * tinted from the wallpaper color. initViews inflates the layout, and initData2 then finds the
 * button and starts the color load, so initData2 depends on initViews having run first. Click
 * listeners set on the frame are passed on to the button.
 */
package com.lanravik.launcher.dna.style.type.alphabetical.view;

import com.lanravik.core.utils.ColorUtil;
import util.DensityUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.wallpaper.WallPagerHelper;
import com.lanravik.launcher.dna.style.base.BaseFrameLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public class SearchMiniBar extends BaseFrameLayout {

    /**
     * Null until initData2 runs; setOnClickListener and the color callback both dereference it.
     */
    public ExtendedFloatingActionButton fab;

    @Override
    public void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_search_mini_bar_fab, this);
    }

    @Override
    public void initData2() {
        fab = findViewById(R.id.extended_fab);

        bindWallpaperColor();
    }

    public ExtendedFloatingActionButton getFab() {
        return fab;
    }

    @Override
    public void postInit() {
        int ph = DensityUtils.dpToPx(5.0f);
        int pv = DensityUtils.dpToPx(15.0f);
        setPadding(ph, pv, ph, pv);
        setClipToPadding(false);
    }

    public void bindWallpaperColor() {
        WallPagerHelper.getInstance().loadWallpaperColor(this, 77788, new WallPagerHelper.WallpaperCallback() {
            @Override
            public void onColorLoaded(Integer color) {
                // The stroke is the wallpaper color passed through ColorUtil.adjustColor with
                // 0.1f, while the fill uses the color unchanged.
                int _strokeColor = ColorUtil.adjustColor(color, 0.1f);

                fab.setBackgroundTintList(ColorStateList.valueOf(color));
                fab.setStrokeColor(ColorStateList.valueOf(_strokeColor));
            }

            @Override
            public boolean shouldPostToView() {
                return true;
            }
        });
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        fab.setOnClickListener(l);
    }

    protected SearchMiniBar(Context context) {
        super(context);
    }

}
