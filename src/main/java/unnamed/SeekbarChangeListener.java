package unnamed;

import android.widget.SeekBar;

/**
 * Follows a folder page's spacing or padding seekbar. Kind 0 (large folder) redraws the preview
 * as the bar moves; both kinds report the setting's key once a drag ends. The seekbar stores the
 * value itself.
 */
public final class SeekbarChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final SettingsPage2 page;
    public final String key;

    public SeekbarChangeListener(int kind, SettingsPage2 page, String key) {
        this.kind = kind;
        this.page = page;
        this.key = key;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (kind == 0) {
            page.applyPreviewMetrics();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        page.reportKeyChange(key);
    }
}
