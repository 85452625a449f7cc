/*
 * A radio-button setting row that differs from DnaSettingRadioButton only in the layout it
 * inflates. The radio button lookup and the mirroring of selected to checked come unchanged from
 * the parent.
 */
package com.lanravik.launcher.setting.ui.normal;

import android.content.Context;
import android.util.AttributeSet;

import com.lanravik.launcher.R;

public class DnaSettingEditableRadioButton extends DnaSettingRadioButton {

    public DnaSettingEditableRadioButton(Context context) {
        super(context);
    }

    public DnaSettingEditableRadioButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public DnaSettingEditableRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DnaSettingEditableRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final int getLayoutId() {
        // This layout must still contain R.id.radio_button, because the inherited initViews looks
        // it up and uses it without a null check.
        return R.layout.setting_item_view_with_edit_radio_button;
    }
}
