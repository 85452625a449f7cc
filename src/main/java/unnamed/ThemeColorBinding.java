package unnamed;

import binding.ViewBinding;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.launcher.one.settings.preview.CollapsingHeaderLayout;

/**
 * Views of the theme color page (theme_color_config_layout).
 */
public final class ThemeColorBinding implements ViewBinding {
    public final CollapsingHeaderLayout rootLayout;
    public final GridLayout classicColorGrid;
    public final View currentColorFace;
    public final LinearLayout currentColorHero;
    public final TextView currentColorHex;
    public final TextView currentColorName;
    public final GridLayout customColorGrid;
    public final GridLayout modernColorGrid;
    public final GridLayout recentColorGrid;
    public final TextView recentColorLabel;
    public final GridLayout wallpaperColorGrid;

    public ThemeColorBinding(CollapsingHeaderLayout rootLayout, GridLayout classicColorGrid, View currentColorFace,
                             LinearLayout currentColorHero, TextView currentColorHex, TextView currentColorName,
                             GridLayout customColorGrid, GridLayout modernColorGrid, GridLayout recentColorGrid,
                             TextView recentColorLabel, GridLayout wallpaperColorGrid) {
        this.rootLayout = rootLayout;
        this.classicColorGrid = classicColorGrid;
        this.currentColorFace = currentColorFace;
        this.currentColorHero = currentColorHero;
        this.currentColorHex = currentColorHex;
        this.currentColorName = currentColorName;
        this.customColorGrid = customColorGrid;
        this.modernColorGrid = modernColorGrid;
        this.recentColorGrid = recentColorGrid;
        this.recentColorLabel = recentColorLabel;
        this.wallpaperColorGrid = wallpaperColorGrid;
    }

    @Override
    public CollapsingHeaderLayout getRoot() {
        return rootLayout;
    }
}
