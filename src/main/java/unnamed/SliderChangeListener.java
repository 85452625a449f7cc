/*
 * Reacts to slider input in two forms. In the fragment form, kind 0 drives the adaptive tint
 * strength (0 to 100) and any other kind drives the frosted blur strength (25 to 200). Live
 * progress updates store the value and refresh the fragment's preview; releasing the thumb stores
 * it again and notifies the wallpaper. In the picker form, only onValueChange is used, and it
 * forwards user changes to the colour picker.
 */
package unnamed;

import android.widget.SeekBar;

public final class SliderChangeListener extends SeekBarListenerBase implements com.google.android.material.slider.Slider.OnChangeListener {
    public final int kind2;
    public final SurfaceEffectsFragment owner;
    /** Set only in the colour picker form, where the listener watches its three sliders. */
    public final BadgeColorPicker picker;

    public SliderChangeListener(SurfaceEffectsFragment surfaceEffectsFragment, int kind) {
        super(0x1);
        // kind 0 selects the tint branch of each switch; every other value selects the blur
        // branch.
        kind2 = kind;
        owner = surfaceEffectsFragment;
        picker = null;
    }

    public SliderChangeListener(BadgeColorPicker picker) {
        super(0x1);
        // Picker form: kind2 is 2 and owner stays null, and onValueChange is the callback that
        // reaches the picker.
        kind2 = 2;
        owner = null;
        this.picker = picker;
    }

    @Override
    public final void onValueChange(com.google.android.material.slider.Slider slider, float value, boolean fromUser) {
        // Only user-driven changes notify the picker, so values set in code do not call back into
        // it.
        if (picker != null && fromUser) {
            picker.onSliderChanged();
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int i = kind2;
        SurfaceEffectsFragment surfaceEffectsFragment = owner;

        switch (i) {
            case 0: {
                float f = (float) progress;
                // The value is clamped to 0..100; for example, progress 130 is stored as 100.
                ThemeColorController.getPaletteSettings().adaptiveTintStrengthSetting.setValue(Math.max(0.0F, Math.min(100.0F, f)));
                surfaceEffectsFragment.refreshPreview();
                break;
            }
            default: {
                // Progress below 25 is pushed back to 25 without storing anything; the setProgress
                // call reports 25 again, and that report stores the value.
                if (progress < 25) {
                    seekBar.setProgress(25);
                } else {
                    float f = (float) progress;
                    // Clamped to 25..200; for example, progress 250 is stored as 200.
                    ThemeColorController.getPaletteSettings().frostedBlurStrengthSetting.setValue(Math.max(25.0F, Math.min(200.0F, f)));
                    surfaceEffectsFragment.refreshPreview();
                }
                break;
            }
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        int i = kind2;
        SurfaceEffectsFragment surfaceEffectsFragment = owner;

        switch (i) {
            case 0: {
                // On release, the tint value is stored once more, then the wallpaper is notified
                // before the preview refreshes.
                float progress = (float) seekBar.getProgress();
                LauncherPreferences preferences = ThemeColorController.getPaletteSettings();
                float clampedProgress = Math.max(0.0F, Math.min(100.0F, progress));
                preferences.adaptiveTintStrengthSetting.setValue(clampedProgress);
                WallpaperUtils.notifyWallpaperChanged();
                surfaceEffectsFragment.refreshPreview();
                break;
            }
            default: {
                // Progress under 25 is raised to 25 first; for example, 10 becomes 25.
                float clampedProgress = (float) Math.max(25, seekBar.getProgress());
                LauncherPreferences preferences = ThemeColorController.getPaletteSettings();
                float blurLevel = Math.max(25.0F, Math.min(200.0F, clampedProgress));
                preferences.frostedBlurStrengthSetting.setValue(blurLevel);
                WallpaperCache cache = WallpaperCache.getInstance();
                // Under the cache lock, the generation is bumped and the cached bitmap is dropped
                // before notifying, so a redraw triggered by the notification finds no bitmap
                // built with the old blur.
                synchronized (cache.lock) {
                    cache.generation = cache.generation + 1;
                    cache.lastUpdateTime = 0L;
                    cache.cachedBitmap = null;
                    cache.cachedBitmapKey = 0;
                }
                WallpaperUtils.notifyWallpaperChanged();
                surfaceEffectsFragment.refreshPreview();
                break;
            }
        }
    }
}
