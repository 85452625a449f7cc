/*
 * Base for launcher icons drawn from a fixed drawable resource instead of a loaded app icon:
 * loadIcon does nothing, and createPlaceholder wraps the subclass's getIconResId drawable in
 * AppIcon2. createSnapshot captures the inherited icon into an ItemState.
 */
package com.lanravik.adapter.ui.item.impl.other.icon;

import graphics.DrawableUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;

import com.lanravik.adapter.ui.item.IconText;
import com.lanravik.core.utils.BitmapUtils;

import drawable.AppIcon2;

import state.ItemState;

public abstract class CustomIcon extends IconText {
    public CustomIcon(Context context) {
        super(context);
    }

    @Override
    public void loadIcon() {
        // Do nothing
    }

    @Override
    public Drawable createPlaceholder() {
        Drawable placeholder = DrawableUtils.getDrawable(getResources(), getIconResId(), null);
        return new AppIcon2(placeholder);
    }

    /**
     * Function subclass must implement, return the integer resource id to display as
     * this CustomIcon.
     * @return a integer representation to an resource.
     */
    public abstract int getIconResId();

    @Override
    public Parcelable createSnapshot() {
        Rect bnd = icon.getBounds();
        // The bitmap is sized from the icon's current bounds, so the drawable is captured at its
        // laid-out size and not its intrinsic size.
        Bitmap bmp = BitmapUtils.fromDrawable(icon, bnd.width(), bnd.height());
        ItemState.Data metadata = new ItemState.Data(controller.getMetaData(), bmp);
        // The tag 11 is the same value getItemType returns; keep the two equal when changing
        // either.
        return new ItemState(11, metadata);
    }

    @Override
    public int getItemType() {
        return 11;
    }
}
