package com.lanravik.core.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

/** Tints an image view with a colour resource. */
public final class ViewTint {
    private ViewTint() {
    }

    public static void applyTint(Context context, ImageView view, int colorRes) {
        ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(ContextCompat.getColor(context, colorRes)));
    }
}
