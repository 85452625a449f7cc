/*
 * Resolves URL models into stream loads. Each decode first swaps the incoming URL for an equal one
 * already held in the shared cache, recording it there if it is new. It then pairs the URL with a
 * fetcher that uses the configured timeout option.
 */
package unnamed;

import java.util.ArrayDeque;

public final class HttpGlideUrlLoader implements ResourceDecoder2 {

    /**
     * Option whose default value is 2500 when a load's options do not set it.
     */
    public static final OptionKey TIMEOUT =
            OptionKey.create(
                    2500,
                    "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");

    public final ActionHandler modelCache;

    public HttpGlideUrlLoader(ActionHandler modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public final boolean canDecode(Object model) {

        UrlModel url = (UrlModel) model;
        return true;
    }

    @Override
    public final LoadResult decode(Object model, int width, int height, com.bumptech.glide.load.Options options) {

        UrlModel url = (UrlModel) model;
        ActionHandler modelCache = this.modelCache;
        if (modelCache != null) {
            BoundedCache cache = (UrlModelCache) modelCache.target;
            // The lookup key comes from a shared pool and goes back to it right after the read, so
            // a second key is obtained for the put below rather than reusing one that has already
            // been recycled.
            ModelCacheKey key = ModelCacheKey.obtain(url);
            Object cached = cache.get(key);
            ArrayDeque pool = ModelCacheKey.POOL;
            synchronized (pool) {
                pool.offer(key);
            }

            UrlModel cachedUrl = (UrlModel) cached;
            if (cachedUrl == null) {
                cache.put(ModelCacheKey.obtain(url), url);
            } else {
                url = cachedUrl;
            }
        }

        // Unboxes the option value, which falls back to the 2500 default declared above.
        int timeout = (Integer) options.get(TIMEOUT);
        return new LoadResult(url, new UrlStreamFetcher(url, timeout));
    }
}
