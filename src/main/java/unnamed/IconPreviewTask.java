package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The icon shape page's preview step, run off the main thread: each preview app's icon as the
 * launcher draws it (the given icon pack, themed-icon mode and theme colour), in the given shape,
 * handed to the page on the main thread under the generation it was started with.
 */
public final class IconPreviewTask implements Runnable {
    public final IconShapePickerFragment fragment;
    public final List apps;
    public final int generation;
    public final String iconPack;
    public final AppsResult themeColor;
    public final int themedIcon;
    public final String shape;

    public IconPreviewTask(IconShapePickerFragment fragment, List apps, int generation, String iconPack, AppsResult themeColor, int themedIcon, String shape) {
        this.fragment = fragment;
        this.apps = apps;
        this.generation = generation;
        this.iconPack = iconPack;
        this.themeColor = themeColor;
        this.themedIcon = themedIcon;
        this.shape = shape;
    }

    @Override
    public final void run() {
        ArrayList drawables = loadIcons(apps, iconPack, themedIcon, shape, themeColor);
        ThreadUtils.runOnMain(() -> fragment.updatePreviewIcons(generation, shape, drawables));
    }

    /** The preview apps' icons, tinted, in the given shape unless it is null (shared with IconRunnable). */
    static ArrayList loadIcons(List apps, String iconPack, int themedIcon, String shape, AppsResult tint) {
        ArrayList drawables = new ArrayList();
        for (Object o : apps) {
            LauncherAppItem app = (LauncherAppItem) o;
            // Source 1: the pack's icon when the pack has one, else the app's own icon.
            ShapedIconDrawable icon = app == null ? null : PoolHolder2.POOL.loadBySource(1, app.user, app.component, iconPack, null, themedIcon);
            if (icon != null) {
                if (shape != null) {
                    icon.setShape(shape, null);
                }
                icon.setTint(tint);
                drawables.add(icon);
            }
        }
        return drawables;
    }
}
