package unnamed;

import android.widget.SeekBar;

/**
 * Seek bar listener for several owners, chosen by kind. 1: the holo panel's seek bars redraw its
 * preview. 2: a settings seek bar hands each value the user picks to its Consumer2. 3: the
 * wallpaper editor's blur bar updates its label while dragging and blurs the preview once
 * released.
 */
public final class SeekBarListener2 implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final Object target;

    public SeekBarListener2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.kind) {
            case 1:
                ((HoloSettingsController) this.target).refreshPreview();
                return;
            case 2:
                if (fromUser) {
                    ((Consumer2) this.target).accept(Integer.valueOf(progress));
                }
                return;
            case 3:
                ((WallpaperEditorFragment) this.target).updateBlurLabel(progress);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (this.kind == 3) {
            WallpaperEditorFragment.applyBlurPreview((WallpaperEditorFragment) this.target, seekBar.getProgress());
        }
    }
}
