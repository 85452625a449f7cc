package unnamed;

import android.view.View;

import com.lanravik.launcher.setting.ui.advance.seek.DnaSettingSeekbar;

/**
 * The reset icon of a DockSettingsFragment seekbar: puts the setting back to follow global. Kind
 * 1 is the horizontal padding (progress 50, stored as -1), kind 0 the dock icon size (progress
 * 64, stored as -1).
 */
public final class DecorClickListener implements View.OnClickListener {
    public final DockSettingsFragment fragment;
    public final DnaSettingSeekbar seekbar;
    public final ClassicSettings settings;
    public final int kind;

    public DecorClickListener(DockSettingsFragment fragment, DnaSettingSeekbar seekbar, ClassicSettings settings, int kind) {
        this.fragment = fragment;
        this.seekbar = seekbar;
        this.settings = settings;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (this.kind == 1) {
            this.seekbar.setProgress(50);
            this.fragment.updateHoldText(50);
            this.settings.dockPaddingHorizontal.setValue(-1.0F);
        } else {
            this.seekbar.setProgress(64);
            this.fragment.updateFollowGlobalText(64);
            this.fragment.sideMargin = -1;
            this.settings.dockIconSize.setValue(-1);
        }
        this.fragment.pushPreviewConfig();
    }
}
