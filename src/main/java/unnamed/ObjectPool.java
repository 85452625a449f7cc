package unnamed;

import android.content.Context;

/**
 * A small pool of reusable objects: acquire (or poll) takes one back out, null when empty;
 * release (or recycle) puts one in unless the pool is full or already holds it. The size is
 * the most objects kept.
 */
public final class ObjectPool implements FolderLabelFactory {
    public static final ObjectPool DEFAULT = new ObjectPool(4);
    public final Object[] pool;
    public final Object owner;
    public int size;

    public ObjectPool(int maxSize) {
        this.pool = new Object[Math.max(1, maxSize)];
        this.owner = null;
    }

    public ObjectPool(Object owner) {
        this.pool = new Object[4];
        this.owner = owner;
    }

    public final synchronized Object acquire() {
        if (size == 0) {
            return null;
        }
        int last = --size;
        Object instance = pool[last];
        pool[last] = null;
        return instance;
    }

    public final Object poll() {
        return acquire();
    }

    public final synchronized boolean release(Object instance) {
        for (int i = 0; i < size; i++) {
            if (pool[i] == instance) {
                throw new IllegalStateException("Already in the pool!");
            }
        }
        if (size < pool.length) {
            pool[size++] = instance;
            return true;
        }
        return false;
    }

    /**
     * As WallpaperCache's theme source (DnaLauncherApp installs one): the system wallpaper is
     * loaded only while no applied theme wallpaper is in place.
     */
    @Override
    public final boolean allowsSystemWallpaper(Context context) {
        return !WallpaperUtils.isWallpaperApplied(context);
    }

    /**
     * The retro LCD's menu header (RetroView, view state 8): the title on the left and, on the
     * right, the menu's subtitle or else the page label, over the header rule, as the list
     * headers are drawn (ThemeInstaller.drawLabel).
     */
    public static void drawMenu(LabelCanvas lcd, CellGrid grid, String title, String subtitle, CallbackAdapter2 iconLoader,
                                IconMaskCache iconCache, String pageLabel, ColorScheme2 colors) {
        String right = subtitle != null ? subtitle : pageLabel == null || pageLabel.isEmpty() ? null : pageLabel;
        ThemeInstaller.drawLabel(lcd, grid, title, right, colors);
    }
}
