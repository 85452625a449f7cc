/*
 * List view holder whose item view is a DnaSettingRadioButton, also kept in a typed field so no
 * cast from the base view is needed.
 */
package unnamed;

import com.lanravik.launcher.setting.ui.normal.DnaSettingRadioButton;

public final class RadioButtonHolder extends BaseViewHolder {
    public final DnaSettingRadioButton radioButton;

    public RadioButtonHolder(DnaSettingRadioButton dnaSettingRadioButton) {
        super(dnaSettingRadioButton);
        this.radioButton = dnaSettingRadioButton;
    }
}
