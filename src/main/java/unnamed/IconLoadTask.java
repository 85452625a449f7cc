/*
 * Looks up or loads launcher icons in one of two forms. The store form just hands the callback
 * whatever the store finds under key. The loader form walks each variant string while the
 * request's stamp and path are still current. Without fromCache it dispatches an icon already in
 * the pool to the main thread. With fromCache it loads a drawable, caches its constant state under
 * the variant and delivers it to every callback registered for that variant.
 */
package unnamed;

import com.lanravik.launcher.one.home.DnaLauncherApp;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class IconLoadTask implements Runnable {
    public final IconLoader owner;
    public final int requestId;
    public final String key;
    public final AppTarget source;
    public final AppsResult sizeSpec;
    public final int density;
    public final boolean fromCache;
    public final String path;
    public final String[] variants;
    public final long stamp;
    public AppIconStore store;
    public ResultCallback3 callback;

    public IconLoadTask(IconLoader iconLoader, int requestId, String key, AppTarget appEntry, AppsResult colorScheme, int density, boolean fromCache, String path, String[] variants, long stamp) {
        this.owner = iconLoader;
        this.requestId = requestId;
        this.key = key;
        this.source = appEntry;
        this.sizeSpec = colorScheme;
        this.density = density;
        this.fromCache = fromCache;
        this.path = path;
        this.variants = variants;
        this.stamp = stamp;
    }

    /** The stored-icon form (kind 4): hands callback the icon the store holds under key. */
    public IconLoadTask(AppIconStore store, ResultCallback3 callback, String key, int kind) {
        // The kind lands in requestId, which run never reads in this form because a non-null store
        // makes it return early.
        this(null, kind, key, null, null, 0, false, null, null, 0L);
        this.store = store;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The loader constructor never sets store, so it stays null there and selects the loader
        // path below.
        if (this.store != null) {
            this.callback.onResult(this.store.findIcon(this.key));
            return;
        }
        IconLoader iconLoader = this.owner;
        int requestId = this.requestId;
        String key = this.key;
        AppTarget appEntry = this.source;
        AppsResult iconMetricsHolder = this.sizeSpec;
        int density = this.density;
        boolean fromCache = this.fromCache;
        String path = this.path;
        String[] variants = this.variants;
        long stamp = this.stamp;
        // Throws NullPointerException at this point when owner is null, before any variant is
        // handled.
        iconLoader.getClass();
        for (String variant : variants) {
            // With fromCache, only variants that contain |staticRes=-1: and end with |custom=-1:
            // pass. For example, x|staticRes=-1:y|custom=-1: passes but x|custom=-1:z does not,
            // and without fromCache every variant passes. isCurrent is checked per variant, so
            // once the request goes stale the rest are skipped.
            if ((!fromCache || variant.contains("|staticRes=-1:") && variant.endsWith("|custom=-1:")) && iconLoader.isCurrent(stamp, path)) {
                BitmapConstantState cachedIcon = iconLoader.findFromPool(variant);
                // Without fromCache nothing is loaded: an existing cached icon is posted through
                // CheckAndDispatchTask, and a cache miss is skipped.
                if (!fromCache) {
                    if (cachedIcon != null) {
                        CheckAndDispatchTask host = new CheckAndDispatchTask(iconLoader, path, stamp, cachedIcon, iconMetricsHolder, density);
                        // Runs the dispatch inline when already on the main thread and otherwise
                        // hands it to runOnMainThread.
                        if (ThreadUtils.isMainThread()) {
                            host.run();
                        } else {
                            ThreadUtils.runOnMainThread(host);
                        }
                    }
                } else {
                    ShapedIconDrawable drawable = iconLoader.loadBySource(requestId, UserCacheHolder.INSTANCE.toUserKey(appEntry.user), appEntry.componentName.flattenToString(), key, null, density);
                    // Currency is rechecked after the load, so a drawable loaded for a request
                    // that was superseded meanwhile is neither cached nor delivered.
                    if (drawable != null && iconLoader.isCurrent(stamp, path)) {
                        drawable.setIconMode(density);
                        drawable.setTint(iconMetricsHolder);
                        BitmapConstantState bitmapConstantState = drawable.state;
                        if (bitmapConstantState != null) {
                            synchronized (iconLoader) {
                                // Repeated under the loader's lock so the currency test and the
                                // cache write cannot interleave with other code that locks the
                                // loader.
                                if (iconLoader.isCurrent(stamp, path)) {
                                    ((TaggedHolder3) iconLoader.primary).cacheReference(variant, bitmapConstantState);
                                }
                            }
                        }
                        Set set = (Set) ((ConcurrentHashMap) iconLoader.callbacks).get(variant);
                        if (!(set == null || set.isEmpty())) {
                            ResultCallback7[] callbacks;
                            // Callbacks are copied out under the set's own lock, so delivery
                            // iterates a snapshot while other threads may add or remove callbacks;
                            // null entries are skipped.
                            synchronized (set) {
                                callbacks = (ResultCallback7[]) set.toArray(new ResultCallback7[0]);
                            }
                            boolean delivered = false;
                            for (ResultCallback7 callback : callbacks) {
                                if (callback != null) {
                                    // The first callback gets the loaded drawable, later ones get copies
                                    // when it has a constant state to copy from.
                                    ShapedIconDrawable copy;
                                    if (!delivered || bitmapConstantState == null) {
                                        copy = drawable;
                                    } else {
                                        copy = (ShapedIconDrawable) bitmapConstantState.newDrawable();
                                    }
                                    delivered = true;
                                    copy.setIconMode(density);
                                    copy.setTint(iconMetricsHolder);
                                    iconLoader.deliverResult(path, stamp, callback, copy);
                                }
                            }
                            DnaLauncherApp.instance.isRelease();
                        } else if (DnaLauncherApp.instance.isRelease()) {
                            ((ConcurrentHashMap) iconLoader.callbacks).containsKey(variant);
                        }
                    }
                }
            }
        }
    }
}
