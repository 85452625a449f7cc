/*
 * A setting line view that differs from DnaSettingLineView only in the layout id it returns,
 * setting_short_line_view. Its four constructors pass their arguments unchanged to the matching
 * superclass constructors, so it can be built from code or inflated from XML with or without style
 * attributes.
 */
package com.lanravik.launcher.setting.ui.normal;

import android.content.Context;
import android.util.AttributeSet;

import com.lanravik.launcher.R;

public class DnaSettingShortLineView extends DnaSettingLineView {
    
    public DnaSettingShortLineView(Context context) {
        super(context);
    }

    public DnaSettingShortLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DnaSettingShortLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DnaSettingShortLineView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.setting_short_line_view;
    }
}
