package unnamed;

import binding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;
import com.lanravik.launcher.ui.widget.container.DnaScrollView;

/**
 * Views of the weather settings page.
 */
public final class WeatherSettingsBinding implements ViewBinding {
    public final DnaScrollView rootView;
    public final TextView cityEmpty;
    public final LinearLayout cityRows;
    public final DnaSettingItemView units;

    public WeatherSettingsBinding(DnaScrollView rootView, TextView cityEmpty, LinearLayout cityRows,
                                  DnaSettingItemView units) {
        this.rootView = rootView;
        this.cityEmpty = cityEmpty;
        this.cityRows = cityRows;
        this.units = units;
    }

    @Override
    public DnaScrollView getRoot() {
        return rootView;
    }
}
