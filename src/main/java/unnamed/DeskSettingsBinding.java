package unnamed;

import binding.ViewBinding;
import android.view.View;

import com.lanravik.launcher.one.settings.handler.impl.main.ModeHomeScreenPreviewView;
import com.lanravik.launcher.one.settings.preview.CollapsingHeaderLayout;
import com.lanravik.launcher.setting.ui.advance.seek.DnaSettingSeekbar;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSwitch;

/**
 * The views of the desk home screen settings page.
 */
public final class DeskSettingsBinding implements ViewBinding {
    public final CollapsingHeaderLayout root;
    public final DnaSettingItemView deskAccent;
    public final DnaSettingSwitch deskAddNewApps;
    public final DnaSettingItemView deskColumns;
    public final DnaSettingItemView deskDesktopIcons;
    public final DnaSettingSeekbar deskDimWallpaper;
    public final DnaSettingItemView deskFont;
    public final DnaSettingSwitch deskLargeIcons;
    public final ModeHomeScreenPreviewView deskPreview;
    public final DnaSettingItemView deskProfile;
    public final DnaSettingItemView deskRecentClear;
    public final DnaSettingSwitch deskRecentEnabled;
    public final DnaSettingItemView deskRecommendExcluded;
    public final DnaSettingItemView deskStartBackground;
    public final DnaSettingItemView deskTaskbarMaterial;

    public DeskSettingsBinding(CollapsingHeaderLayout root, DnaSettingItemView deskAccent, DnaSettingSwitch deskAddNewApps,
            DnaSettingItemView deskColumns, DnaSettingItemView deskDesktopIcons, DnaSettingSeekbar deskDimWallpaper,
            DnaSettingItemView deskFont, DnaSettingSwitch deskLargeIcons, ModeHomeScreenPreviewView deskPreview,
            DnaSettingItemView deskProfile, DnaSettingItemView deskRecentClear, DnaSettingSwitch deskRecentEnabled,
            DnaSettingItemView deskRecommendExcluded, DnaSettingItemView deskStartBackground,
            DnaSettingItemView deskTaskbarMaterial) {
        this.root = root;
        this.deskAccent = deskAccent;
        this.deskAddNewApps = deskAddNewApps;
        this.deskColumns = deskColumns;
        this.deskDesktopIcons = deskDesktopIcons;
        this.deskDimWallpaper = deskDimWallpaper;
        this.deskFont = deskFont;
        this.deskLargeIcons = deskLargeIcons;
        this.deskPreview = deskPreview;
        this.deskProfile = deskProfile;
        this.deskRecentClear = deskRecentClear;
        this.deskRecentEnabled = deskRecentEnabled;
        this.deskRecommendExcluded = deskRecommendExcluded;
        this.deskStartBackground = deskStartBackground;
        this.deskTaskbarMaterial = deskTaskbarMaterial;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
