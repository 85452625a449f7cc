package unnamed;

import android.view.View;

import com.lanravik.launcher.setting.ui.advance.seek.DnaSettingSeekbar;

/**
 * The reset icon of a strength slider on the surface effects page. Kind 0 is the frosted glass
 * blur strength, which goes back to 100 and rebuilds the blur; kind 1 is the adaptive tint
 * strength, which goes back to 0. The slider's change listener stores the value.
 */
public final class SeekBarClickListener implements View.OnClickListener {
    public final SurfaceEffectsFragment fragment;
    public final DnaSettingSeekbar seekBar;
    public final int kind;

    public SeekBarClickListener(SurfaceEffectsFragment fragment, DnaSettingSeekbar seekBar, int kind) {
        this.fragment = fragment;
        this.seekBar = seekBar;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.seekBar.setProgress(100);
                this.fragment.applyBlurStrength(100);
                return;
            default:
                this.seekBar.setProgress(0);
                this.fragment.refreshPreview();
                return;
        }
    }
}
