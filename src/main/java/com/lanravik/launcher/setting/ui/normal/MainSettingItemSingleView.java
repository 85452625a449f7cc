/*
 * A setting item view that differs from DnaSettingItemSingleView only in the layout id it returns,
 * setting_main_item_single_view. Its four constructors pass their arguments unchanged to the
 * matching superclass constructors, so it can be built from code or inflated from XML with any
 * style arguments.
 */
package com.lanravik.launcher.setting.ui.normal;

import android.content.Context;
import android.util.AttributeSet;

import com.lanravik.launcher.R;

public class MainSettingItemSingleView extends DnaSettingItemSingleView {

    public MainSettingItemSingleView(Context context) {
        super(context);
    }

    public MainSettingItemSingleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainSettingItemSingleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MainSettingItemSingleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.setting_main_item_single_view;
    }
}
