package unnamed;

import android.widget.SeekBar;

import com.lanravik.launcher.setting.ui.advance.seek.DnaSettingSeekbar;

public final class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {
    public final DockSettingsFragment host;
    public final DnaSettingSeekbar seekBar;
    public final int index;

    public SeekBarProgressListener(DockSettingsFragment dockSettingsFragment, DnaSettingSeekbar dnaSettingSeekbar, int i) {
        this.host = dockSettingsFragment;
        this.seekBar = dnaSettingSeekbar;
        this.index = i;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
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
