package unnamed;

import com.lanravik.launcher.setting.ui.normal.DnaSettingCheckbox;

/**
 * Three setting checkboxes of which at least one stays checked: a checked box is unchecked only
 * while another of the three is checked.
 */
public final class CheckboxGroup {
    public final DnaSettingCheckbox boxA;
    public final DnaSettingCheckbox boxB;
    public final DnaSettingCheckbox boxC;

    public CheckboxGroup(DnaSettingCheckbox boxA, DnaSettingCheckbox boxB, DnaSettingCheckbox boxC) {
        this.boxA = boxA;
        this.boxB = boxB;
        this.boxC = boxC;
    }

    public static boolean isCheckedBox(DnaSettingCheckbox box) {
        return box != null && box.checkboxView.isChecked();
    }
}
