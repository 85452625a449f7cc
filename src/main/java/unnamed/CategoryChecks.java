package unnamed;

import binding.ViewBinding;
import android.view.View;

import com.lanravik.launcher.setting.ui.normal.DnaSettingSwitch;
import com.lanravik.launcher.ui.widget.container.DnaScrollView;

/**
 * The views of the desktop icons page: one switch per built-in desktop icon.
 */
public final class CategoryChecks implements ViewBinding {
    public final DnaScrollView root;
    public final DnaSettingSwitch settingsSwitch;
    public final DnaSettingSwitch themesSwitch;
    public final DnaSettingSwitch wallpaperSwitch;
    public final DnaSettingSwitch widgetsSwitch;

    public CategoryChecks(DnaScrollView root, DnaSettingSwitch settingsSwitch, DnaSettingSwitch themesSwitch,
            DnaSettingSwitch wallpaperSwitch, DnaSettingSwitch widgetsSwitch) {
        this.root = root;
        this.settingsSwitch = settingsSwitch;
        this.themesSwitch = themesSwitch;
        this.wallpaperSwitch = wallpaperSwitch;
        this.widgetsSwitch = widgetsSwitch;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
