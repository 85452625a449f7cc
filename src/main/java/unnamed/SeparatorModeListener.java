package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * Enables the title field and the recent titles of the separator dialog only while the
 * custom-title option is checked.
 */
public final class SeparatorModeListener implements RadioGroup.OnCheckedChangeListener {
    public final MinimalSettingsFragment fragment;
    public final EditText titleField;
    public final TextView recentHeader;
    public final LinearLayout recentList;
    public final RadioButton customButton;

    public SeparatorModeListener(MinimalSettingsFragment fragment, EditText titleField, TextView recentHeader,
            LinearLayout recentList, RadioButton customButton) {
        this.fragment = fragment;
        this.titleField = titleField;
        this.recentHeader = recentHeader;
        this.recentList = recentList;
        this.customButton = customButton;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        MinimalSettingsFragment.setEnabledWithAlpha(titleField, recentHeader, recentList, checkedId == customButton.getId());
    }
}
