/*
 * Checked-change listener for three switches, picked by kind, whose three targets are untyped
 * fields cast per kind. Kind 0 writes the switch state as the string true or false into a draft
 * field unless the first flag of a shared boolean array is set. Kind 1 stores the unlock animation
 * setting, enables or disables its controls, starts or stops the preview and saves. Other kinds
 * store the show-labels setting, show or hide a seek bar and save.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import com.lanravik.launcher.one.settings.handler.impl.main.home.config.details.classic.UnlockAnimPreviewView;
import com.lanravik.launcher.setting.ui.advance.seek.DnaSettingSeekbar;

public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object state;
    public final Object view;
    public final Object owner;

    public SwitchCheckListener(Object state, Object view, Object owner, int kind) {
        this.kind = kind;
        this.state = state;
        this.view = view;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int kind = this.kind;
        Object owner = this.owner;
        Object view = this.view;
        Object state = this.state;
        switch (kind) {
            case 0:
                boolean[] flags = (boolean[]) state;
                FirstRunDraftUpdater updater = (FirstRunDraftUpdater) view;
                SettingGroup group = (SettingGroup) owner;
                // While flags[0] is true a toggle writes nothing; since the array is passed in,
                // its holder can flip the flag without rebuilding the listener.
                if (!flags[0]) {
                    updater.updateDraftField(group.key, isChecked ? "true" : "false");
                }
                break;
            case 1:
                ThemePreviewFragment panel = (ThemePreviewFragment) state;
                HomeSettings settings = (HomeSettings) view;
                ClassicAnimConfigBinding binding = (ClassicAnimConfigBinding) owner;
                settings.unlockAnimationEnabled = isChecked;
                ThemePreviewFragment.setAnimationControlsEnabled(binding, isChecked);
                UnlockAnimPreviewView preview = binding.animPreview;
                if (isChecked) {
                    preview.startAnimation();
                } else {
                    // Turning off cancels both queued preview callbacks and clears their fields
                    // before resetting the views, so no pending start or hide runs afterwards.
                    DelayedRunnable showTask = preview.pendingStartTask;
                    if (showTask != null) {
                        preview.removeCallbacks(showTask);
                        preview.pendingStartTask = null;
                    }
                    Runnable hideTask = preview.pendingHideTask;
                    if (hideTask != null) {
                        preview.removeCallbacks(hideTask);
                        preview.pendingHideTask = null;
                    }
                    preview.resetViews();
                }
                // The settings are saved after the preview is updated, whether the switch went on
                // or off.
                panel.saveOptions(settings);
                break;
            default:
                ThemePreviewFragment panel2 = (ThemePreviewFragment) state;
                HomeSettings settings2 = (HomeSettings) view;
                GridLayoutResult result = (GridLayoutResult) owner;
                settings2.showLabels = isChecked;
                // The seek bar is the fourth element of the grid result.
                DnaSettingSeekbar seekbar = (DnaSettingSeekbar) result.fourth;
                // GONE rather than INVISIBLE, so the hidden seek bar takes no layout space.
                seekbar.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                panel2.saveOptions(settings2);
        }
    }
}
