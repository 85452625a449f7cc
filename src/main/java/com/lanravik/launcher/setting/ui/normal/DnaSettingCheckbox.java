/*
 * A setting row whose trailing widget is a checkbox wrapper. initViews finds the checkbox, tints
 * its button by checked and enabled state, and hands it the default checked value and key from the
 * SwitchSetting read from attributes. The row, not the checkbox, receives taps. Checked state,
 * change listener, store suppression and wrap key are forwarded to the checkbox, and setSelected
 * keeps the box in step with the row's selected state.
 */
package com.lanravik.launcher.setting.ui.normal;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.lanravik.adapter.ui.wrapper.impl.CheckboxWrapperView;
import com.lanravik.launcher.R;

import unnamed.AddCustomClickListener;
import unnamed.ColorUtils3;
import unnamed.SwitchSetting;
import unnamed.WrapKey;
import unnamed.WrapKeySetter;

public class DnaSettingCheckbox extends DnaSettingItemView implements WrapKeySetter {

    public CheckboxWrapperView checkboxView;

    public DnaSettingCheckbox(Context context) {
        super(context);
    }

    public DnaSettingCheckbox(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public DnaSettingCheckbox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DnaSettingCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.setting_item_single_view_with_checkbox;
    }

    @Override
    public final void initViews() {
        // The base setup runs first; the lines below use the checkbox from this layout and cast
        // setting to SwitchSetting.
        super.initViews();
        checkboxView = findViewById(R.id.dna_checkbox);
        checkboxView.setClickable(false);
        if (checkboxView != null) {
            int accentColor = ColorUtils3.getThemeColor(getContext());
            int disableBg = getContext().getColor(R.color.grey500);
            int disableFg = getContext().getColor(R.color.grey400);
            // A ColorStateList uses the first matching state set. Checked and enabled takes the
            // theme accent, and unchecked and enabled takes grey500. Both disabled states take
            // grey400, so a disabled checked box shows grey400, not the accent.
            checkboxView.setButtonTintList(new ColorStateList(
                    new int[][]{
                            new int[]{ android.R.attr.state_checked, android.R.attr.state_enabled },
                            new int[]{ -android.R.attr.state_checked, android.R.attr.state_enabled },
                            new int[]{ android.R.attr.state_checked, -android.R.attr.state_enabled },
                            new int[]{ -android.R.attr.state_checked, -android.R.attr.state_enabled },
                    },
                    new int[]{ accentColor, disableBg, disableFg, disableFg }
            ));
        }

        // The row handles taps itself because the checkbox was made non-clickable above.
        setOnClickListener(new AddCustomClickListener(13, this));
        // The cast holds because DnaSettingItemView.readAttributes, which is final, always returns
        // a SwitchSetting.
        checkboxView.setDefaultChecked(((SwitchSetting) setting).defaultChecked);
        checkboxView.setKey(((SwitchSetting) setting).key);
    }

    public void setChecked(boolean isChecked) {
        checkboxView.setChecked(isChecked);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        checkboxView.setOnCheckedChangeListener(listener);
    }

    public void setIgnoreStore(boolean b) {
        checkboxView.setIgnoreStore(b);
    }

    @Override
    public void setWrapKey(@NonNull WrapKey wrapKey) {
        checkboxView.setWrapKey(wrapKey);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Selecting the row also ticks the box, so a group that calls setSelected on its children,
        // such as DnaSettingRadioGroup, shows the choice as a check.
        checkboxView.setChecked(selected);
    }
}
