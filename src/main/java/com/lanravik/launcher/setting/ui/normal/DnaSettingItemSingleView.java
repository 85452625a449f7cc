package com.lanravik.launcher.setting.ui.normal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.DnaSettingItemHolder;

/**
 * Plain setting row that opens something when tapped. Subclasses add a description, an icon
 * description or a value on the right through their own layouts.
 */
public class DnaSettingItemSingleView extends DnaSettingItemView {

    public DnaSettingItemSingleView(Context context) {
        super(context);
    }

    public DnaSettingItemSingleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public DnaSettingItemSingleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DnaSettingItemSingleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageView getIconView() {
        return ((DnaSettingItemHolder) holder).icon;
    }
}
