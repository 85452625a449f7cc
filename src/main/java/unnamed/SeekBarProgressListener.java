/*
 * A seek-bar listener with two uses, chosen by whether onValueChanged is set. In the dock settings
 * it redraws the bar's value text and pushes the preview config. In the theme preview it records
 * and reports moves made by the user.
 */
package unnamed;

import android.widget.SeekBar;

import com.lanravik.launcher.setting.ui.advance.seek.DnaSettingSeekbar;

public final class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {
    public final DockSettingsFragment host;
    public final DnaSettingSeekbar seekBar;
    public final int index;
    public int[] currentValue;
    public Consumer2 onValueChanged;

    public SeekBarProgressListener(DockSettingsFragment dockSettingsFragment, DnaSettingSeekbar dnaSettingSeekbar, int i) {
        this.host = dockSettingsFragment;
        this.seekBar = dnaSettingSeekbar;
        this.index = i;
    }

    /**
     * A linked preview bar of the theme preview: a value the user sets goes to the shared
     * currentValue and to onValueChanged (index keeps the default value).
     */
    public SeekBarProgressListener(ThemePreviewFragment page, int defaultValue, int[] currentValue, Consumer2 onValueChanged, DnaSettingSeekbar seekbar) {
        this.host = null;
        this.seekBar = seekbar;
        this.index = defaultValue;
        this.currentValue = currentValue;
        this.onValueChanged = onValueChanged;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        if (this.onValueChanged != null) {
            // Only moves made by the user are recorded and reported; values set from code are
            // ignored in this use.
            if (z) {
                // currentValue is a one-slot array held by the caller, so writing slot 0 lets the
                // caller read the latest value at any time.
                this.currentValue[0] = i;
                this.onValueChanged.accept(i);
            }
            return;
        }
        // In the dock use, every change, whether from the user or from code, refreshes the text
        // using index and then the preview.
        this.seekBar.setValueText(this.host.formatString(this.index, Integer.valueOf(i)));
        this.host.pushPreviewConfig();
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
