package com.lanravik.launcher.setting.ui.advance.img;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A settings row that shows one image (the blur screen's wallpaper preview); callers set the
 * picture on getImageView().
 */
public class DnaSettingImageView extends FrameLayout {
    public final ImageView imageView;

    public DnaSettingImageView(Context context) {
        this(context, null);
    }

    public DnaSettingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public ImageView getImageView() {
        return imageView;
    }
}
