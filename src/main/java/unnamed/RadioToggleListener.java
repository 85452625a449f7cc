/*
 * Enables the input, hint and container when the given radio button is checked, and disables them
 * for any other choice, through setEnabledWithAlpha.
 */
package unnamed;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

public final class RadioToggleListener implements RadioGroup.OnCheckedChangeListener {
    public final EditText input;
    public final TextView hint;
    public final LinearLayout container;
    public final RadioButton radio;

    /**
     * The editor argument is not stored.
     */
    public RadioToggleListener(MinimalSettingsFragment editor, EditText input, TextView hint, LinearLayout container, RadioButton radio) {
        this.input = input;
        this.hint = hint;
        this.container = container;
        this.radio = radio;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Also false when the group is cleared, because RadioGroup then reports -1.
        boolean enabled = checkedId == radio.getId();
        MinimalSettingsFragment.setEnabledWithAlpha(input, hint, container, enabled);
    }
}
