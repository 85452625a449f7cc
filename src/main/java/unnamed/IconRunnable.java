package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The icon theme page's preview step, run off the main thread: each preview app's icon from the
 * given icon pack (the app's own icon where the pack has none) in the themed-icon mode, tinted with
 * the theme colour, shown by the page on the main thread if its version is still current
 * (IconShapePickerFragment's IconPreviewTask does the same for the shape page).
 */
public final class IconRunnable implements Runnable {
    public final IconThemePage page;
    public final List apps;
    public final String iconPack;
    public final ColorScheme colorScheme;
    public final int themedIcon;
    public final int version;

    public IconRunnable(IconThemePage page, List apps, String iconPack, ColorScheme colorScheme, int themedIcon, int version) {
        this.page = page;
        this.apps = apps;
        this.iconPack = iconPack;
        this.colorScheme = colorScheme;
        this.themedIcon = themedIcon;
        this.version = version;
    }

    @Override
    public final void run() {
        ArrayList drawables = IconPreviewTask.loadIcons(apps, iconPack, themedIcon, null, new AppsResult(colorScheme.seedColor));
        ThreadUtils.runOnMain(() -> page.showPreviewIcons(version, drawables));
    }
}
