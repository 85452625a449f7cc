/*
 * Runs one icon load request for a list of cache keys: for each key it loads a drawable from the
 * loader, sets its shape and tint, caches its constant state in the loader's primary store and
 * hands drawables to every callback registered under that key. The fields are fixed at
 * construction and are only read in run. The token and owner pair is checked against the loader at
 * each stage so a superseded request stops doing work.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class DrawableLoadTask implements Runnable {
    public final IconLoader loader;
    public final String key;
    public final AppInfo source;
    public final AppsResult options;
    public final int size;
    public final String owner;
    public final String[] keys;
    public final long token;

    public DrawableLoadTask(final IconLoader loader, final String key, final AppInfo source, final AppsResult options, final int size, final String owner, final String[] keys, final long token) {
        this.loader = loader;
        this.key = key;
        this.source = source;
        this.options = options;
        this.size = size;
        this.owner = owner;
        this.keys = keys;
        this.token = token;
    }

    @Override
    public final void run() {
        final IconLoader loader = this.loader;
        final String key = this.key;
        final AppInfo source = this.source;
        final AppsResult options = this.options;
        final int size = this.size;
        final String owner = this.owner;
        final String[] keys = this.keys;
        final long token = this.token;
        // Each entry in keys triggers its own loadDrawable call with the same key, source and
        // size; an empty array does nothing.
        for (String cacheKey : keys) {
            // The currency check runs before loading, after loading and again under the loader
            // lock, so a request that became stale mid-way is dropped at whichever stage notices
            // it.
            if (loader.isCurrent(token, owner)) {
                ShapedIconDrawable drawable = loader.loadDrawable(key, source, size);
                if (drawable != null && loader.isCurrent(token, owner)) {
                    drawable.setShapeType(size);
                    drawable.setTint(options);
                    BitmapConstantState constantState = drawable.state;
                    if (constantState != null) {
                        // Holding the loader's lock makes the last currency check and the cache
                        // write one step against other code that synchronizes on the loader.
                        synchronized (loader) {
                            if (loader.isCurrent(token, owner)) {
                                ((TaggedHolder3) loader.primary).cacheReference(cacheKey, constantState);
                            }
                        }
                    }
                    // Callbacks waiting on this cache key; when null or empty nobody is notified,
                    // though the constant state may already be cached.
                    Set set = (Set) ((ConcurrentHashMap) loader.callbacks).get(cacheKey);
                    if (set != null && !set.isEmpty()) {
                        ResultCallback7[] iconTargets;
                        synchronized (set) {
                            // Copying under the set's own lock gives a snapshot, so delivery below
                            // runs without holding that lock.
                            iconTargets = (ResultCallback7[]) set.toArray(new ResultCallback7[0]);
                        }
                        // The first non-null target receives the loaded drawable itself. Later
                        // targets get new drawables from its constant state, so no two targets
                        // share an instance; without a constant state they share the loaded one.
                        int firstUsed = 0;
                        for (ResultCallback7 iconTarget : iconTargets) {
                            if (iconTarget != null) {
                                ShapedIconDrawable targetDrawable;
                                // With three non-null targets and a constant state, the first gets
                                // the loaded drawable and the second and third each get a
                                // newDrawable copy.
                                if (firstUsed != 0 && constantState != null) {
                                    // Every further target gets its own copy
                                    targetDrawable = (ShapedIconDrawable) drawable.state.newDrawable();
                                } else {
                                    firstUsed = 1;
                                    targetDrawable = drawable;
                                }
                                // Shape and tint are set again on each target's drawable,
                                // including copies made from the constant state.
                                targetDrawable.setShapeType(size);
                                targetDrawable.setTint(options);
                                // The owner and token travel with the result to deliverResult.
                                loader.deliverResult(owner, token, iconTarget, targetDrawable);
                            }
                        }
                    }
                }
            }
        }
    }
}
