package unnamed;

import binding.ViewBinding;

import com.lanravik.launcher.setting.ui.normal.DnaSettingItemSingleView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSwitch;
import com.lanravik.launcher.ui.widget.container.DnaDampedNestContainer;

/**
 * Views of the wallpaper settings page.
 */
public final class WallpaperConfigBinding implements ViewBinding {
    public final DnaDampedNestContainer container;
    public final DnaSettingItemSingleView chooseWallpaper;
    public final DnaSettingItemSingleView builtinWallpapers;
    public final DnaSettingSwitch scrollableSwitch;

    public WallpaperConfigBinding(DnaDampedNestContainer container, DnaSettingItemSingleView chooseWallpaper,
                                  DnaSettingItemSingleView builtinWallpapers,
                                  DnaSettingSwitch scrollableSwitch) {
        this.container = container;
        this.chooseWallpaper = chooseWallpaper;
        this.builtinWallpapers = builtinWallpapers;
        this.scrollableSwitch = scrollableSwitch;
    }

    @Override
    public DnaDampedNestContainer getRoot() {
        return container;
    }
}
