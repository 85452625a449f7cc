package unnamed;

import android.view.View;

import com.lanravik.launcher.setting.ui.advance.seek.DnaSettingSeekbar;

/**
 * The reset icon of a preview seek bar: puts the bar back to its default and reports that value.
 */
public final class SeekbarResetListener implements View.OnClickListener {
    public final DnaSettingSeekbar seekbar;
    public final int defaultValue;
    public final Consumer2 onValueChanged;

    public SeekbarResetListener(DnaSettingSeekbar seekbar, int defaultValue, Consumer2 onValueChanged) {
        this.seekbar = seekbar;
        this.defaultValue = defaultValue;
        this.onValueChanged = onValueChanged;
    }

    @Override
    public void onClick(View view) {
        seekbar.setProgress(defaultValue);
        onValueChanged.accept(defaultValue);
    }
}
