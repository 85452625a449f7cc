package unnamed;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reloads the icon of an edited item for each cache key registered for it and hands the new icon
 * to the views waiting on that key, as long as this is still the latest request for the item
 * (token under key in the loader).
 */
public final class IconRefreshTask implements Runnable {
    public final IconLoader loader;
    public final String packName;
    public final AppInfo item;
    public final AppsResult tint;
    public final int shape;
    public final String key;
    public final String[] keys;
    public final long token;

    public IconRefreshTask(IconLoader loader, String packName, AppInfo item, AppsResult tint, int shape, String key, String[] keys, long token) {
        this.loader = loader;
        this.packName = packName;
        this.item = item;
        this.tint = tint;
        this.shape = shape;
        this.key = key;
        this.keys = keys;
        this.token = token;
    }

    @Override
    public void run() {
        IconLoader loader = this.loader;
        for (String cacheKey : this.keys) {
            if (!loader.isCurrent(this.token, this.key)) {
                return;
            }
            ShapedIconDrawable drawable = loader.loadDrawable(this.packName, this.item, this.shape);
            if (drawable == null) {
                continue;
            }
            drawable.setShapeType(this.shape);
            drawable.setTint(this.tint);
            Set set = (Set) ((ConcurrentHashMap) loader.callbacks).get(cacheKey);
            if (set == null || set.isEmpty()) {
                continue;
            }
            Object[] callbacks;
            synchronized (set) {
                callbacks = set.toArray();
            }
            // The first view gets the loaded drawable, every further one its own copy.
            boolean first = true;
            for (Object callback : callbacks) {
                if (callback == null) {
                    continue;
                }
                ShapedIconDrawable target = drawable;
                if (!first && drawable.state != null) {
                    target = (ShapedIconDrawable) drawable.state.newDrawable();
                    target.setShapeType(this.shape);
                    target.setTint(this.tint);
                }
                first = false;
                loader.deliverResult(this.key, this.token, (ResultCallback7) callback, target);
            }
        }
    }
}
