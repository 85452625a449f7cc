/*
 * A linear layout pairing an icon view with a text label; setIcon and setLabel write straight into
 * the public icon and label fields, which must hold views before either is called.
 */
package com.lanravik.launcher.dna.style.type.holo.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lanravik.launcher.dna.style.base.BaseLinearLayout;
import com.lanravik.launcher.ui.widget.DnaLabel;

public class HoloMenuPopup extends BaseLinearLayout {
    public ImageView icon;
    public DnaLabel label;

    public HoloMenuPopup(Context context) {
        super(context);
    }

    public void setIcon(Bitmap bitmap) {
        icon.setImageBitmap(bitmap);
    }

    public void setLabel(String text) {
        label.setText(text);
    }
}
