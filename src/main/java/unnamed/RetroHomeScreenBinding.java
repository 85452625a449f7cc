package unnamed;

import binding.ViewBinding;

import com.lanravik.launcher.one.settings.handler.impl.main.ModeHomeScreenPreviewView;
import com.lanravik.launcher.one.settings.preview.CollapsingHeaderLayout;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSwitch;

/**
 * Views of the retro home screen settings page (home_screen_config_retro_layout).
 */
public final class RetroHomeScreenBinding implements ViewBinding {
    public final CollapsingHeaderLayout rootView;
    public final DnaSettingSwitch retroHaptic;
    public final DnaSettingSwitch retroKeyTone;
    public final DnaSettingItemView retroLcdResolution;
    public final DnaSettingItemView retroNavStyle;
    public final ModeHomeScreenPreviewView retroPreview;
    public final DnaSettingItemView retroShellSkin;
    public final DnaSettingItemView retroShortcuts;

    public RetroHomeScreenBinding(CollapsingHeaderLayout rootView, DnaSettingSwitch retroHaptic,
                                  DnaSettingSwitch retroKeyTone, DnaSettingItemView retroLcdResolution,
                                  DnaSettingItemView retroNavStyle, ModeHomeScreenPreviewView retroPreview,
                                  DnaSettingItemView retroShellSkin, DnaSettingItemView retroShortcuts) {
        this.rootView = rootView;
        this.retroHaptic = retroHaptic;
        this.retroKeyTone = retroKeyTone;
        this.retroLcdResolution = retroLcdResolution;
        this.retroNavStyle = retroNavStyle;
        this.retroPreview = retroPreview;
        this.retroShellSkin = retroShellSkin;
        this.retroShortcuts = retroShortcuts;
    }

    @Override
    public CollapsingHeaderLayout getRoot() {
        return rootView;
    }
}
