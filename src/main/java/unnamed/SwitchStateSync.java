/*
 * Sets a switch's checked state when a row is bound. It raises a flag in a shared one-element
 * array around the change, so code holding that array can tell the change comes from binding.
 */
package unnamed;

import android.widget.LinearLayout;

import com.google.android.material.materialswitch.MaterialSwitch;

public final class SwitchStateSync extends ExpandableRow {
    public final boolean[] updatingFlag;
    public final MaterialSwitch switchView;

    public SwitchStateSync(LinearLayout row, boolean[] updatingFlag, MaterialSwitch switchView) {
        super(row);
        this.updatingFlag = updatingFlag;
        this.switchView = switchView;
    }

    @Override
    public final void bind(String key, boolean value) {
        updatingFlag[0] = true;
        // The switch is checked only when key is exactly "true"; value is not read.
        switchView.setChecked("true".equals(key));
        updatingFlag[0] = false;
    }
}
