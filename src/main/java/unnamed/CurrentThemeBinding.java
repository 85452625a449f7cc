package unnamed;

import binding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;
import com.lanravik.launcher.ui.widget.DnaIcon;
import com.lanravik.launcher.ui.widget.container.DnaDampedNestContainer;

/**
 * Views of the current theme page (current_theme_layout): the theme bar with its chevron and
 * item, the body, the preview with its loading spinner, the rail of the theme's parts (fonts, home
 * screen, icons, theme color, wallpaper: each a frame and its icon) and the scroll container.
 */
public final class CurrentThemeBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout currentThemeBar;
    public final DnaIcon currentThemeBarChevron;
    public final DnaSettingItemView currentThemeBarItem;
    public final LinearLayout currentThemeBody;
    public final FrameLayout currentThemePreviewContainer;
    public final ProgressBar currentThemePreviewLoading;
    public final FrameLayout currentThemeRailFonts;
    public final DnaIcon currentThemeRailFontsIcon;
    public final FrameLayout currentThemeRailHomeScreen;
    public final DnaIcon currentThemeRailHomeScreenIcon;
    public final FrameLayout currentThemeRailIcon;
    public final DnaIcon currentThemeRailIconIcon;
    public final FrameLayout currentThemeRailThemeColor;
    public final DnaIcon currentThemeRailThemeColorIcon;
    public final FrameLayout currentThemeRailWallpaper;
    public final DnaIcon currentThemeRailWallpaperIcon;
    public final DnaDampedNestContainer scrollView;

    public CurrentThemeBinding(LinearLayout rootView, LinearLayout bar, DnaIcon barChevron, DnaSettingItemView barItem,
            LinearLayout body, FrameLayout previewContainer, ProgressBar previewLoading, FrameLayout railFonts,
            DnaIcon railFontsIcon, FrameLayout railHomeScreen, DnaIcon railHomeScreenIcon, FrameLayout railIcon,
            DnaIcon railIconIcon, FrameLayout railThemeColor, DnaIcon railThemeColorIcon, FrameLayout railWallpaper,
            DnaIcon railWallpaperIcon, DnaDampedNestContainer scrollView) {
        this.rootView = rootView;
        this.currentThemeBar = bar;
        this.currentThemeBarChevron = barChevron;
        this.currentThemeBarItem = barItem;
        this.currentThemeBody = body;
        this.currentThemePreviewContainer = previewContainer;
        this.currentThemePreviewLoading = previewLoading;
        this.currentThemeRailFonts = railFonts;
        this.currentThemeRailFontsIcon = railFontsIcon;
        this.currentThemeRailHomeScreen = railHomeScreen;
        this.currentThemeRailHomeScreenIcon = railHomeScreenIcon;
        this.currentThemeRailIcon = railIcon;
        this.currentThemeRailIconIcon = railIconIcon;
        this.currentThemeRailThemeColor = railThemeColor;
        this.currentThemeRailThemeColorIcon = railThemeColorIcon;
        this.currentThemeRailWallpaper = railWallpaper;
        this.currentThemeRailWallpaperIcon = railWallpaperIcon;
        this.scrollView = scrollView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
