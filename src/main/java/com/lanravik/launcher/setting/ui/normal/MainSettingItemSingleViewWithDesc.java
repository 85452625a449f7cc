/*
 * A setting item view with a description line that differs from DnaSettingItemSingleViewWithDesc
 * only in the layout id it returns, setting_main_item_single_view_with_desc. Its four constructors
 * pass their arguments unchanged to the matching superclass constructors, so it works from code or
 * XML inflation alike.
 */
package com.lanravik.launcher.setting.ui.normal;

import android.content.Context;
import android.util.AttributeSet;

import com.lanravik.launcher.R;

public class MainSettingItemSingleViewWithDesc extends DnaSettingItemSingleViewWithDesc {
    
    public MainSettingItemSingleViewWithDesc(Context context) {
        super(context);
    }

    public MainSettingItemSingleViewWithDesc(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainSettingItemSingleViewWithDesc(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MainSettingItemSingleViewWithDesc(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.setting_main_item_single_view_with_desc;
    }
}
