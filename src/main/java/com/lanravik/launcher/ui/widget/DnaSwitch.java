package com.lanravik.launcher.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The on/off switch of the config screens (dock, indicator): a plain switch, checked with
 * setChecked and reported through a CompoundButton.OnCheckedChangeListener.
 */
public class DnaSwitch extends SwitchCompat {

    public DnaSwitch(Context context) {
        super(context);
    }

    public DnaSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DnaSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
