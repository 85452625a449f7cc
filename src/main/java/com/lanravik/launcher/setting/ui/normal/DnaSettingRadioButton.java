/*
 * A setting row with a trailing radio button whose checked state follows the row's selected state,
 * so a parent such as DnaSettingRadioGroup drives it by calling setSelected on the row. initViews
 * finds the button after the base setup, and getLayoutId stays overridable, as
 * DnaSettingEditableRadioButton uses.
 */
package com.lanravik.launcher.setting.ui.normal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.lanravik.launcher.R;

public class DnaSettingRadioButton extends DnaSettingItemView {

    public RadioButton radioButton;

    public DnaSettingRadioButton(Context context) {
        super(context);
    }

    public DnaSettingRadioButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public DnaSettingRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DnaSettingRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void initViews() {
        super.initViews();
        radioButton = findViewById(R.id.radio_button);
        // Kept out of the parent's state save and restore, so the checked state comes only from
        // setSelected.
        radioButton.setSaveFromParentEnabled(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        radioButton.setChecked(selected);
    }

    @Override
    public int getLayoutId() {
        return R.layout.setting_item_view_with_radio_button;
    }
}
