package unnamed;

import android.view.View;

import com.lanravik.launcher.setting.ui.advance.seek.DnaSettingSeekbar;

/**
 * The reset icon of a linked preview seek bar: the shared current value, the bar and the
 * listener all go back to the default.
 */
public final class LinkedResetListener implements View.OnClickListener {
    /** One element, shared with the bar's change listener. */
    public final int[] currentValue;
    public final int defaultValue;
    public final DnaSettingSeekbar seekbar;
    public final Consumer2 onValueChanged;

    public LinkedResetListener(int[] currentValue, int defaultValue, DnaSettingSeekbar seekbar, Consumer2 onValueChanged) {
        this.currentValue = currentValue;
        this.defaultValue = defaultValue;
        this.seekbar = seekbar;
        this.onValueChanged = onValueChanged;
    }

    @Override
    public void onClick(View view) {
        currentValue[0] = defaultValue;
        seekbar.setProgress(defaultValue);
        onValueChanged.accept(defaultValue);
    }
}
