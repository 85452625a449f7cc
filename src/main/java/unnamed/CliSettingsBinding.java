package unnamed;

import binding.ViewBinding;
import android.view.View;
import com.lanravik.launcher.one.settings.handler.impl.main.ModeHomeScreenPreviewView;
import com.lanravik.launcher.one.settings.preview.CollapsingHeaderLayout;
import com.lanravik.launcher.setting.ui.advance.seek.DnaSettingSeekbar;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSwitch;

public final class CliSettingsBinding implements ViewBinding {
    public final CollapsingHeaderLayout root;
    public final DnaSettingItemView aliases;
    public final DnaSettingItemView font;
    public final DnaSettingSeekbar fontSize;
    public final DnaSettingSwitch hideKeyboard;
    public final ModeHomeScreenPreviewView preview;
    public final DnaSettingItemView promptStyle;
    public final DnaSettingSwitch showWallpaper;
    public final DnaSettingItemView startupCommands;
    public final DnaSettingSwitch tapToFocus;
    public final DnaSettingItemView username;

    public CliSettingsBinding(CollapsingHeaderLayout view, DnaSettingItemView aliases, DnaSettingItemView font, DnaSettingSeekbar fontSize, DnaSettingSwitch hideKeyboard, ModeHomeScreenPreviewView preview, DnaSettingItemView promptStyle, DnaSettingSwitch showWallpaper, DnaSettingItemView startupCommands, DnaSettingSwitch tapToFocus, DnaSettingItemView username) {
        this.root = view;
        this.aliases = aliases;
        this.font = font;
        this.fontSize = fontSize;
        this.hideKeyboard = hideKeyboard;
        this.preview = preview;
        this.promptStyle = promptStyle;
        this.showWallpaper = showWallpaper;
        this.startupCommands = startupCommands;
        this.tapToFocus = tapToFocus;
        this.username = username;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
