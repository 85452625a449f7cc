package unnamed;

import android.view.View;
import binding.ViewBinding;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSwitch;
import com.lanravik.launcher.ui.widget.container.DnaDampedNestContainer;

/** View binding of x: the views that its page looks up, with the layout root as root. */
public final class SearchBinding implements ViewBinding {
    public final DnaDampedNestContainer rootView;
    public final DnaSettingSwitch contactsSearch;
    public final DnaSettingSwitch suggestionsSwitch;
    public final DnaSettingItemView searchEngine;
    public final DnaSettingSwitch shortcutSwitch;
    public final DnaSettingSwitch widgetSwitch;

    public SearchBinding(DnaDampedNestContainer rootView, DnaSettingSwitch contactsSearch, DnaSettingSwitch suggestionsSwitch, DnaSettingItemView searchEngine, DnaSettingSwitch shortcutSwitch, DnaSettingSwitch widgetSwitch) {
        this.rootView = rootView;
        this.contactsSearch = contactsSearch;
        this.suggestionsSwitch = suggestionsSwitch;
        this.searchEngine = searchEngine;
        this.shortcutSwitch = shortcutSwitch;
        this.widgetSwitch = widgetSwitch;
    }

    /** The shorter search page (search_settings_layout) has only the contacts and suggestions switches. */
    public SearchBinding(DnaDampedNestContainer rootView, DnaSettingSwitch contactsSearch, DnaSettingSwitch suggestionsSwitch) {
        this(rootView, contactsSearch, suggestionsSwitch, null, null, null);
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
