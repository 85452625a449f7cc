package com.lanravik.launcher.setting;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import unnamed.CoreApplication;

/**
 * One row of a BottomSelectorDialog: its label, its icon (a drawable, or a drawable resource shown
 * on a tinted circle of backgroundColor), how the icon is tinted and what a click does. Built with
 * {@link MenuItemBuilder}.
 */
public class MenuItems {
    public CharSequence label;
    public Drawable icon;
    public int iconRes;
    /** Colour resource of the icon's circle; null takes the dialog's palette. */
    public Integer backgroundColor;
    /** Colour resource the icon is tinted with; null takes the default text colour. */
    public Integer tintColor;
    public boolean keepOriginalColor;
    /** Run the click only after the dialog has hidden. */
    public boolean clickAfterHide;
    public boolean highlighted;
    /** Whether the row is to be shown. */
    public boolean visible = true;
    public View.OnClickListener onClickListener;

    public static class MenuItemBuilder {
        private final MenuItems item = new MenuItems();

        private static CharSequence text(int textRes) {
            Context context = CoreApplication.instance;
            return context != null ? context.getText(textRes) : null;
        }

        public MenuItemBuilder title(CharSequence title) {
            item.label = title;
            return this;
        }

        public MenuItemBuilder title(int textRes) {
            item.label = text(textRes);
            return this;
        }

        public MenuItemBuilder icon(int iconRes) {
            item.iconRes = iconRes;
            return this;
        }

        /** A ready drawable (an app's icon) instead of a resource. */
        public MenuItemBuilder setIcon(Drawable icon) {
            item.icon = icon;
            return this;
        }

        /** Checked rows show their drawable as it is, untinted (keepOriginalColor). */
        public MenuItemBuilder setChecked(boolean checked) {
            item.keepOriginalColor = checked;
            return this;
        }

        public MenuItemBuilder setVisible(boolean visible) {
            item.visible = visible;
            return this;
        }

        public MenuItemBuilder iconColor(int colorRes) {
            item.backgroundColor = colorRes;
            return this;
        }

        public MenuItemBuilder highlighted(boolean highlighted) {
            item.highlighted = highlighted;
            return this;
        }

        public MenuItemBuilder clickListener(View.OnClickListener listener) {
            item.onClickListener = listener;
            return this;
        }

        public MenuItems build() {
            return item;
        }
    }
}
