/*
 * Handles the clicks of one screen's controls, choosing an action by the mode fixed at
 * construction. Mode 0 opens a parameter-info dialog and mode 1 resets values to defaults. Mode 2
 * shows an upgrade prompt, and any other mode opens a dialog with size and corner sliders. Both
 * dialog paths first dismiss the activity's current settings dialog and then store the new one on
 * it.
 */
package unnamed;

import android.view.View;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.activity.GlassPlaygroundActivity;
import com.lanravik.launcher.setting.ui.advance.seek.DnaSettingSeekbar;

public final class PlaygroundClickListener implements View.OnClickListener {
    public final GlassPlaygroundActivity activity;
    /**
     * Values 0 to 2 pick a fixed action; any other value selects the preview-settings dialog.
     */
    public final int mode;

    public PlaygroundClickListener(GlassPlaygroundActivity glassPlaygroundActivity, int mode) {
        this.mode = mode;
        this.activity = glassPlaygroundActivity;
    }

    @Override
    public final void onClick(View view) {
        int defaultMode;
        switch (this.mode) {
            case 0:
                defaultMode = GlassPlaygroundActivity.UNSET_FLAG;
                // Clearing the previous dialog first means the reference replaced below is never
                // left showing.
                activity.dismissSettingsDialog();
                var dialog0 = new DialogHandle(activity);
                var dialogView = View.inflate(activity, R.layout.glass_playground_param_info, null);
                dialog0.setContentView(dialogView);
                activity.settingsDialog = dialog0;
                dialog0.show();
                break;
            case 1:
                defaultMode = GlassPlaygroundActivity.UNSET_FLAG;
                activity.resetToDefaults();
                break;
            case 2:
                defaultMode = GlassPlaygroundActivity.UNSET_FLAG;
                this.activity.showUpgradePrompt();
                break;
            default:
                defaultMode = GlassPlaygroundActivity.UNSET_FLAG;
                activity.dismissSettingsDialog();
                var dialog = new DialogHandle(this.activity);
                final var inflatedView = View.inflate(this.activity, R.layout.glass_playground_preview_settings, null);
                final var sizeSlider = (DnaSettingSeekbar) inflatedView.findViewById(R.id.glass_preview_size_slider);
                final var cornerSlider = (DnaSettingSeekbar) inflatedView.findViewById(R.id.glass_preview_corner_slider);
                sizeSlider.setIgnoreStore(true);
                // Progress is set before the listener is attached, so loading the current value
                // does not notify GlassSeekBarListener.
                sizeSlider.setProgress(activity.previewSizePct);
                // The second argument tells the shared listener type which value it drives: 0 for
                // size, 1 for corner.
                sizeSlider.setOnSeekBarChangeListener(new GlassSeekBarListener(activity, 0));
                cornerSlider.setIgnoreStore(true);
                cornerSlider.setProgress(activity.cornerPct);
                cornerSlider.setOnSeekBarChangeListener(new GlassSeekBarListener(activity, 1));
                dialog.setContentView(inflatedView);
                activity.settingsDialog = dialog;
                dialog.show();
        }
    }
}
