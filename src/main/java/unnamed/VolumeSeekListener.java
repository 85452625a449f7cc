package unnamed;

import android.content.Context;
import android.widget.SeekBar;

import com.lanravik.launcher.setting.ui.advance.seek.DnaSettingSeekbar;

/**
 * Seek bar listener shared by several settings rows; kind picks the row.
 * <ul>
 *   <li>0: the desk quick settings volume slider; a user move sets the media volume.</li>
 *   <li>2: the console font size; the size, clamped to 11..18, is stored when the drag ends.</li>
 *   <li>3: the desk "dim wallpaper" slider (its own store is off); the label follows the drag and
 *   the value, clamped to 0..50, is stored when the drag ends.</li>
 *   <li>5: the metro backdrop opacity (its own store is off); the value is tried on under the
 *   opacity key when the drag ends.</li>
 * </ul>
 */
public final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final Object owner;
    public final Object arg;

    public VolumeSeekListener(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    /** Kind 0: the quick settings volume slider. */
    public VolumeSeekListener(QuickSettingsModel model, Context context) {
        this(0, model, context);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (kind) {
            case 0:
                // Only user moves change the volume; progress set from the model is not fed back.
                if (fromUser) {
                    ((QuickSettingsModel) owner).setVolume(progress);
                }
                return;
            case 3:
                ((DnaSettingSeekbar) arg).setValueText(Math.max(0, Math.min(50, progress)) + "%");
                return;
            default:
                return;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        switch (kind) {
            case 2: {
                TerminalSettings vm = (TerminalSettings) arg;
                vm.fontSize.setValue(TerminalSettings.clampFontSize(progress));
                ((CliConfigFragment) owner).refreshSummaries();
                return;
            }
            case 3: {
                DeskSettingsFragment fragment = (DeskSettingsFragment) owner;
                DeskSettingsFragment.getPrefs().dimWallpaper.setValue(Math.max(0, Math.min(50, progress)));
                fragment.bindDimWallpaper();
                return;
            }
            case 5:
                ((TryOnLayer) owner).setTryOnValue((String) arg, String.valueOf(progress));
                return;
            default:
                return;
        }
    }
}
