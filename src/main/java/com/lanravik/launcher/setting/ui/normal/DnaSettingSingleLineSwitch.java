package com.lanravik.launcher.setting.ui.normal;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.DnaSettingItemHolder;

/**
 * Switch row that shows its title on one line: the sub text line is always hidden.
 */
public class DnaSettingSingleLineSwitch extends DnaSettingSwitch {

    public DnaSettingSingleLineSwitch(Context context) {
        super(context);
    }

    public DnaSettingSingleLineSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DnaSettingSingleLineSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DnaSettingSingleLineSwitch(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void refresh() {
        super.refresh();
        DnaSettingItemHolder itemHolder = (DnaSettingItemHolder) holder;
        if (itemHolder != null && itemHolder.subTextView != null) {
            itemHolder.subTextView.setVisibility(GONE);
        }
    }
}
