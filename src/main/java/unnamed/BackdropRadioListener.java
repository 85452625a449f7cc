/*
 * Handles a radio choice by recording the chosen child's index, passing the key index, setting id,
 * current theme value and that choice's label to the WidgetView, and then relabelling the dialog's
 * first button.
 */
package unnamed;

import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanravik.launcher.R;

public final class BackdropRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final WidgetView callback;
    public final int keyIndex;
    public final MetroSettings source;
    public final int[] checkedIndex;
    public final String[] labels;
    public final int settingId;
    public final AppAlertDialog binding;
    public final boolean locked;

    public BackdropRadioListener(final int[] currentChoice, final WidgetView callback, final MetroSettings localValue, final int index, final String[] modes, final int id, final AppAlertDialog binding, final boolean opacity) {
        this.checkedIndex = currentChoice;
        this.callback = callback;
        this.source = localValue;
        this.keyIndex = index;
        this.labels = modes;
        this.settingId = id;
        this.binding = binding;
        this.locked = opacity;
    }

    @Override
    public final void onCheckedChanged(final RadioGroup radioGroup, final int n) {
        final int indexOfChild = radioGroup.indexOfChild(radioGroup.findViewById(n));
        // checkedIndex is a one-slot array, so whoever shares it sees the latest choice. The
        // group's children must line up with labels: picking the third child reads labels[2].
        this.checkedIndex[0] = indexOfChild;
        final String current = (String) this.source.theme.getValue();
        final String s = this.labels[this.checkedIndex[0]];
        this.callback.configure(this.keyIndex, this.settingId, current, s);
        final TextView actionButton = this.binding.controller.button1;
        int text;
        // The first option, or a locked dialog, shows the apply text. Any later option in an
        // unlocked dialog shows the unlock text.
        if (this.checkedIndex[0] > 0 && !this.locked) {
            text = R.string.metro_backdrop_unlock;
        }
        else {
            text = R.string.metro_backdrop_apply;
        }
        actionButton.setText(text);
    }
}
