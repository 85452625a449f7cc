/*
 * Background job that fills icon requests for a set of cache selectors, working only while the
 * IconLoader still treats this timestamp and key as current. Outside staticOnly mode, a selector
 * whose bitmap state is already pooled is handed to the main thread through a
 * CheckAndDispatchTask. In staticOnly mode, matching selectors are reloaded through loadBySource.
 * The new constant state is put into the cache's reference pool and delivered to every callback
 * registered for the selector. The currency check is repeated after the load and again under the
 * cache lock before pooling.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ResourceLoadTask implements Runnable
{
    public final IconLoader cache;
    public final AppsResult listener;
    public final String key;
    public final AppTarget request;
    public final int requestId;
    public final String[] selectors;
    /**
     * Switches between reusing pooled states and reloading, and also filters which selectors are
     * handled.
     */
    public final boolean staticOnly;
    /**
     * Together with key, this identifies the request generation that isCurrent checks.
     */
    public final long timestamp;
    public final String url;
    /**
     * Passed to loadBySource and applied as the shape type to every drawable that is handed out.
     */
    public final int flags;
    
    public ResourceLoadTask(final IconLoader cache, final int requestId, final String url, final AppTarget request, final AppsResult listener, final int flags, final boolean staticOnly, final String key, final String[] selectors, final long timestamp) {
        this.cache = cache;
        this.requestId = requestId;
        this.url = url;
        this.request = request;
        this.listener = listener;
        this.flags = flags;
        this.staticOnly = staticOnly;
        this.key = key;
        this.selectors = selectors;
        this.timestamp = timestamp;
    }
    
    @Override
    public final void run() {
        this.cache.getClass();
        final String[] selectors = this.selectors;
        final int length = selectors.length;
        for (int i = 0; i < length; ++i) {
            final String selector = selectors[i];
            if (this.staticOnly) {
                // In staticOnly mode a selector is used only if it contains "|staticRes=-1:" and
                // ends with "|custom=-1:". For example, "a|staticRes=-1:b|custom=-1:" passes,
                // while "a|custom=-1:" is skipped.
                if (!selector.contains("|staticRes=-1:") || !selector.endsWith("|custom=-1:")) {
                    continue;
                }
            }
            // A stale generation skips the selector without doing any work; the check runs per
            // selector, so a request superseded midway stops for the remaining selectors.
            if (this.cache.isCurrent(this.timestamp, this.key)) {
                final BitmapConstantState fromCache = this.cache.findFromPool(selector);
                if (this.staticOnly) {
                    final String targetName = this.request.label;
                    final IconLoader cache = this.cache;
                    final int requestId = this.requestId;
                    // The request's user is turned into its serial number through the shared
                    // UserSerialCache before loading.
                    final long serialNumber = Shared.INSTANCE.getSerialNumber(this.request.user);
                    final String flattenToString = this.request.componentName.flattenToString();
                    final String url = this.url;
                    final int flags = this.flags;
                    // A null result means nothing is pooled or delivered for this selector.
                    final ShapedIconDrawable loadBySource = cache.loadBySource(requestId, serialNumber, flattenToString, url, null, flags);
                    // Loading can take a while, so currency is checked again before the drawable
                    // is shaped, tinted, pooled or delivered.
                    if (loadBySource != null && this.cache.isCurrent(this.timestamp, this.key)) {
                        loadBySource.setShapeType(this.flags);
                        loadBySource.setTint(this.listener);
                        final BitmapConstantState constantState = loadBySource.state;
                        if (constantState != null) {
                            // Holding the cache lock while checking again keeps a superseded
                            // request from writing into the pool.
                            synchronized (this.cache) {
                                if (this.cache.isCurrent(this.timestamp, this.key)) {
                                    ((TaggedHolder3) this.cache.primary).cacheReference(selector, constantState);
                                }
                            }
                        }
                        final ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap)this.cache.callbacks;
                        // Callbacks waiting on this selector are copied to an array under the
                        // set's own lock, so delivery runs without holding that lock.
                        final Set set = (Set)concurrentHashMap.get(selector);
                        if (set != null && !set.isEmpty()) {
                            final ResultCallback7[] array;
                            synchronized (set) {
                                array = (ResultCallback7[])set.toArray(new ResultCallback7[0]);
                            }
                            // The first callback gets the loaded drawable, later ones get their own copy
                            // when it has a constant state.
                            boolean firstUsed = false;
                            for (final ResultCallback7 resultCallback7 : array) {
                                if (resultCallback7 != null) {
                                    ShapedIconDrawable shapedIconDrawable = loadBySource;
                                    // With three callbacks and a constant state, the first gets
                                    // the loaded drawable and the second and third each get a
                                    // newDrawable copy; without a constant state, all three share
                                    // one drawable.
                                    if (firstUsed && constantState != null) {
                                        shapedIconDrawable = (ShapedIconDrawable)loadBySource.state.newDrawable();
                                    }
                                    firstUsed = true;
                                    shapedIconDrawable.setShapeType(this.flags);
                                    shapedIconDrawable.setTint(this.listener);
                                    this.cache.deliverResult(this.key, this.timestamp, resultCallback7, shapedIconDrawable);
                                }
                            }
                            CoreApplication.instance.isNotDebuggable();
                        }
                        else if (CoreApplication.instance.isNotDebuggable()) {
                            ((ConcurrentHashMap)this.cache.callbacks).containsKey(selector);
                        }
                    }
                }
                else if (fromCache != null) {
                    final String s = this.key;
                    final long timestamp = this.timestamp;
                    final AppsResult listener = this.listener;
                    final int flags2 = this.flags;
                    final CheckAndDispatchTask r = new CheckAndDispatchTask(this.cache, s, timestamp, fromCache, listener, flags2);
                    // A pooled state is delivered inline when already on the main thread and
                    // posted there otherwise.
                    if (ThreadUtils.isMainThread()) {
                        r.run();
                    }
                    else {
                        ThreadUtils.runOnMain(r);
                    }
                }
            }
        }
    }
}
