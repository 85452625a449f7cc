/*
 * Builds one category tile: an icon above a shadowed label, both sized from the tile's own width
 * and height. updateLayout sets the icon to a square inside the height share its constraint
 * percent allows and gives the label the rest of the height for text size, top padding and shadow.
 * It runs once just before the first draw and again after each size change.
 */
package com.lanravik.launcher.dna.style.base.ui.cate;

import util.DensityUtils;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.App;

public class CategoryGroupItemView extends ConstraintLayout {

    public ImageView iconView;
    public TextView nameView;

    public CategoryGroupItemView(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.dna_category_group_item, this);
        iconView = findViewById(R.id.label_icon_view);
        nameView = findViewById(R.id.label_view);
        // This 2dp shadow holds only until updateLayout replaces it with one scaled to the label
        // height.
        nameView.setShadowLayer(DensityUtils.dpToPx(2), 0, 0, App.getInstance().getColor(R.color.txt_mask));
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener first makes this run only for the first frame; returning
                // true lets that frame draw.
                getViewTreeObserver().removeOnPreDrawListener(this);
                updateLayout(getWidth(), getHeight());
                return true;
            }
        });
    }

    public final void updateLayout(int width, int height) {
        LayoutParams layoutParams = (LayoutParams) iconView.getLayoutParams();
        // The icon is a square of 90% of the smaller of the width and its share of the height;
        // e.g. width 200, height 250 and percent 0.7 give min(200, 175) = 175, then 157.
        layoutParams.width = layoutParams.height = (int) (0.9f * Math.min(width, (int) (layoutParams.matchConstraintPercentHeight * height)));
        iconView.setLayoutParams(layoutParams);
        // The label gets the height left over by the icon; e.g. 250 x 0.3 = 75px, giving a text
        // size of 69 / 2 x 0.8 = 27.6px, top padding 6px and a shadow radius of 13.8px.
        float labelHeight = (int) (height * (1 - layoutParams.matchConstraintPercentHeight));
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (labelHeight * 0.92f) / 2f * 0.8f);
        nameView.setPadding(
                0, (int) (labelHeight * (1 - 0.92f)), 0, 0);
        nameView.setShadowLayer((int) (labelHeight * 0.92f) / 5f, 0, 0, App.getInstance().getColor(R.color.txt_mask));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posting changes the layout params after the layout pass that reported the new size, not
        // during it.
        post(new Runnable() {
            @Override
            public void run() {
                updateLayout(w, h);
            }
        });
    }
}
