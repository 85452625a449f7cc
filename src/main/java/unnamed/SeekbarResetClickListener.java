package unnamed;

import android.view.View;

import com.lanravik.launcher.setting.ui.advance.seek.DnaSettingSeekbar;

/**
 * The reset icon of a folder page's seekbar: puts the bar back to its default (which stores it and
 * redraws through the bar's change listener) and reports the setting's key.
 */
public final class SeekbarResetClickListener implements View.OnClickListener {
    public final SettingsPage2 page;
    public final DnaSettingSeekbar seekbar;
    public final String key;
    public final int kind;

    public SeekbarResetClickListener(SettingsPage2 page, DnaSettingSeekbar seekbar, String key, int kind) {
        this.page = page;
        this.seekbar = seekbar;
        this.key = key;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        seekbar.restoreProgress();
        page.reportKeyChange(key);
    }
}
