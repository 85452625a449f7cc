package unnamed;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The loaded icon packs by package name. load reads a pack in (on a background thread, while
 * running is set); find and getIconPack return a loaded pack or null.
 */
public final class IconPackRegistry {
    public final ConcurrentHashMap<String, IconPack> packs = new ConcurrentHashMap<>();
    public final AtomicBoolean running = new AtomicBoolean(false);

    public final IconPack find(String packageName) {
        return TextUtils.isEmpty(packageName) ? null : packs.get(packageName);
    }

    /** Loads the pack of a package and keeps it when it loads; returns whether it did. */
    public final boolean load(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        IconPack pack = new IconPack(packageName);
        if (pack.loadSafely()) {
            packs.put(packageName, pack);
            return true;
        }
        return false;
    }
}
