/*
 * A grid cell view that inflates view_grid_item and keeps its icon square at 70% of the cell's
 * shorter side whenever the cell is resized.
 */
package com.lanravik.launcher.dna.style.base.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.dna.style.base.BaseFrameLayout;

public class GridItem extends BaseFrameLayout {
    public ImageView iconView;

    public GridItem(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_grid_item, this);
    }

    @Override
    public void initData2() {
        iconView = findViewById(R.id.iv_icon);
    }

    @Override
    public void postInit() {

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted so the new layout params are set after the current layout pass. For example, a
        // 100 by 80 cell gives a 56 by 56 icon. iconView comes from initData2, which must have run
        // first.
        post(new Runnable() {
            @Override
            public void run() {
                int size = (int) (Math.min(w, h) * 0.7f);
                ViewGroup.LayoutParams lp = iconView.getLayoutParams();
                lp.height = lp.width = size;
                iconView.setLayoutParams(lp);
            }
        });
    }
}
