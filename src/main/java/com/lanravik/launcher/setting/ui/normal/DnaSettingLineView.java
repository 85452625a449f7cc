/*
 * A minimal setting row built from the same settingItemView styleable as DnaSettingItemView.
 * readAttributes keeps only the label resource, in a LineSetting. createHolder keeps a single view
 * as the holder's background view. The row reports neither an icon nor a chevron as visible.
 */
package com.lanravik.launcher.setting.ui.normal;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.lanravik.launcher.R;

import unnamed.AttributeBoundView;
import unnamed.ColorViewHolder;
import unnamed.LineSetting;
import unnamed.PrimaryItemHolder;
import unnamed.Styleable;
import unnamed.ToggleBase;

public class DnaSettingLineView extends AttributeBoundView {

    public DnaSettingLineView(Context context) {
        super(context);
    }

    public DnaSettingLineView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public DnaSettingLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DnaSettingLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final PrimaryItemHolder createHolder() {
        ColorViewHolder holder = new ColorViewHolder(this);
        // Reuses the sub-text id, so setting_line_view must define item_sub_name; if it is
        // missing, backgroundView stays null.
        holder.backgroundView = findViewById(R.id.item_sub_name);
        return holder;
    }

    @Override
    public final ToggleBase readAttributes(TypedArray a) {
        LineSetting lineSetting = new LineSetting();

        // Reads index 9 of the shared styleable, which DnaSettingItemView does not read; it
        // defaults to 0 when absent.
        int labelRes = a.getResourceId(9, 0);

        lineSetting.labelRes = labelRes;

        return lineSetting;
    }

    @Override
    public int getLayoutId() {
        return R.layout.setting_line_view;
    }

    @Override
    public final boolean isIconVisible() {
        return false;
    }

    @Override
    public final boolean isChevronVisible() {
        return false;
    }

    @Override
    public final int[] getStyleable() {
        return Styleable.settingItemView;
    }
}
