package unnamed;

import binding.ViewBinding;

import android.view.View;
import android.widget.GridLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingRadioButton;

/**
 * View binding of home_screen_accent_color_layer: the preset grid, the custom color row and the
 * follow-theme option, with the panel as root.
 */
public final class AccentColorBinding implements ViewBinding {
    public final LinearLayoutCompat rootView;
    public final GridLayout swatchGrid;
    public final DnaSettingItemView customColor;
    public final DnaSettingRadioButton followTheme;

    public AccentColorBinding(LinearLayoutCompat rootView, GridLayout swatchGrid, DnaSettingItemView customColor,
            DnaSettingRadioButton followTheme) {
        this.rootView = rootView;
        this.swatchGrid = swatchGrid;
        this.customColor = customColor;
        this.followTheme = followTheme;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
