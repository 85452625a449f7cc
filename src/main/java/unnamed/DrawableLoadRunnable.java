/*
 * Loads an icon in the background and, for each tag key, caches the drawable's constant state and
 * delivers a drawable to every callback registered under that key. The token and tag pair is
 * checked with isCurrent before loading, after loading and again under the owner's lock before
 * caching, so a request that has gone stale stops early and stores nothing.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class DrawableLoadRunnable implements Runnable {
    public final IconLoader owner;
    public final String cacheKey;
    public final AppInfo request;
    public final AppsResult callback;
    public final int scale;
    public final String tag;
    public final String[] tags;
    public final long token;

    public DrawableLoadRunnable(IconLoader owner, String cacheKey, AppInfo request, AppsResult callback, int scale, String tag, String[] tags, long token) {
        this.owner = owner;
        this.cacheKey = cacheKey;
        this.request = request;
        this.callback = callback;
        this.scale = scale;
        this.tag = tag;
        this.tags = tags;
        this.token = token;
    }

    @Override
    public final void run() {
        IconLoader owner = this.owner;
        String cacheKey = this.cacheKey;
        AppInfo request = this.request;
        AppsResult callback = this.callback;
        int scale = this.scale;
        String tag = this.tag;
        String[] tags = this.tags;
        long token = this.token;

        // The load uses cacheKey, not key, so each pass loads the same icon, while key only picks
        // the cache slot and the callback set.
        for (String key : tags) {
            if (owner.isCurrent(token, tag)) {
                ShapedIconDrawable drawable = owner.loadDrawable(cacheKey, request, scale);
                if (drawable != null && owner.isCurrent(token, tag)) {
                    drawable.setShapeType(scale);
                    drawable.setTint(callback);
                    BitmapConstantState state = drawable.state;
                    if (state != null) {
                        // The check and the cache write happen together under the owner's lock,
                        // relative to any other code that synchronizes on owner.
                        synchronized(owner) {
                            if (owner.isCurrent(token, tag)) {
                                ((TaggedHolder3)owner.primary).cacheReference(key, state);
                            }
                        }
                    }

                    Set targets = (Set)((ConcurrentHashMap)owner.callbacks).get(key);
                    if (targets != null && !targets.isEmpty()) {
                        ResultCallback7[] snapshot;
                        // Copies the set while holding its lock, so callbacks run without that
                        // lock held; null slots in the copy are skipped below.
                        synchronized(targets) {
                            snapshot = (ResultCallback7[])targets.toArray(new ResultCallback7[0]);
                        }

                        // The first target gets the loaded drawable, later ones get copies when
                        // it has a constant state
                        boolean used = false;
                        for (ResultCallback7 target : snapshot) {
                            if (target != null) {
                                ShapedIconDrawable result;
                                // With three targets and a state, the first gets drawable itself
                                // and the next two each get state.newDrawable(); with no state,
                                // all three share the one instance.
                                if (used && state != null) {
                                    result = (ShapedIconDrawable)drawable.state.newDrawable();
                                } else {
                                    used = true;
                                    result = drawable;
                                }

                                // Shape and tint are set on every delivered drawable, fresh copies
                                // from the state included.
                                result.setShapeType(scale);
                                result.setTint(callback);
                                owner.deliverResult(tag, token, target, result);
                            }
                        }
                    }
                }
            }
        }

    }
}
