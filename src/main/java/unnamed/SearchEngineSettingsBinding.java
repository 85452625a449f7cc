package unnamed;

import binding.ViewBinding;
import android.widget.LinearLayout;

import com.lanravik.launcher.setting.ui.desc.DnaSettingDescView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;
import com.lanravik.launcher.ui.widget.container.DnaDampedNestContainer;

/**
 * Views of the search engine settings page (search_engine_settings_layout).
 */
public final class SearchEngineSettingsBinding implements ViewBinding {
    public final DnaDampedNestContainer root;
    public final DnaSettingItemView addEngine;
    public final LinearLayout builtinEngines;
    public final LinearLayout customEngines;
    public final DnaSettingDescView customHeader;

    public SearchEngineSettingsBinding(DnaDampedNestContainer root, DnaSettingItemView addEngine,
                                       LinearLayout builtinEngines, LinearLayout customEngines,
                                       DnaSettingDescView customHeader) {
        this.root = root;
        this.addEngine = addEngine;
        this.builtinEngines = builtinEngines;
        this.customEngines = customEngines;
        this.customHeader = customHeader;
    }

    @Override
    public DnaDampedNestContainer getRoot() {
        return root;
    }
}
