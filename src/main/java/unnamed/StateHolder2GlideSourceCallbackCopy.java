// Parts of StateHolder2, moved out of it: its type-15 constructor (a Glide DecodeHelper-style registry/options pair over LoadContext.Registry) and its kind-18 DataCallback (onLoadFailed/onDataReady: Glide SourceGenerator's DataCallback, built only as `new StateHolder2(18, this, entry)` in SourceLoadGenerator); the tree's copy of Glide's decode engine (LoadContext, SourceLoadGenerator, CachedSourceGenerator, DataFetchGenerator, left out) reads members the served Glide keeps package-private; nothing builds LoadContext or calls the constructor, so it stays out of the build (left-out.txt). StateHolder2's class line named DataCallback only for these two methods.
package unnamed;

import unnamed.LoadContext.Registry;

// public class StateHolder2 implements Consumer3, ObjectPredicate, Callback4, CryptoTransform, Transformer, CacheStrategy, SqlProgram, DataCallback, BitmapDecodeCallback, ValueListener, ResultCallback3, Callback2,
final class StateHolder2GlideSourceCallbackCopy {
    public StateHolder2(Registry registry, Options options) {
        this.type = 15;
        this.data = registry;
        this.extra = options;
    }

    /**
     * Callbacks for a load that is no longer the generator's current loadData (compared by
     * identity) are ignored.
     */
    @Override
    public void onLoadFailed(Exception exc) {
        SourceLoadGenerator sourceLoadGenerator = (SourceLoadGenerator) this.extra;
        LoadEntry loadEntry = (LoadEntry) this.data;
        LoadEntry loadEntry2 = sourceLoadGenerator.loadData;
        if (loadEntry2 == null || loadEntry2 != loadEntry) {
            return;
        }
        SourceLoadGenerator sourceLoadGenerator2 = (SourceLoadGenerator) this.extra;
        LoadEntry loadEntry3 = (LoadEntry) this.data;
        sourceLoadGenerator2.callback.onFailure(sourceLoadGenerator2.cacheKey, exc, loadEntry3.fetcher, loadEntry3.fetcher.getDataClass());
    }

    /**
     * Stale loads are ignored as in onError. Null data, or a data class the policy will not cache,
     * is passed straight on. Otherwise the data is kept for caching, and the callback moves to
     * state 2 and is rescheduled on the serial or cached executor.
     */
    @Override
    public void onDataReady(Object obj) {
        SourceLoadGenerator sourceLoadGenerator = (SourceLoadGenerator) this.extra;
        LoadEntry loadEntry = (LoadEntry) this.data;
        LoadEntry loadEntry2 = sourceLoadGenerator.loadData;
        if (loadEntry2 == null || loadEntry2 != loadEntry) {
            return;
        }
        SourceLoadGenerator sourceLoadGenerator2 = (SourceLoadGenerator) this.extra;
        LoadEntry loadEntry3 = (LoadEntry) this.data;
        CachePolicy cachePolicy = sourceLoadGenerator2.helper.policy;
        if (obj == null || !cachePolicy.allows(loadEntry3.fetcher.getDataClass())) {
            LoadCallback loadCallback = sourceLoadGenerator2.callback;
            CacheKey2 key = loadEntry3.sourceKey;
            DataFetcher resultDecoder = loadEntry3.fetcher;
            loadCallback.onSuccess(key, obj, resultDecoder, resultDecoder.getDataClass(), sourceLoadGenerator2.cacheKey);
            return;
        }
        sourceLoadGenerator2.dataToCache = obj;
        LoadCallback loadCallback2 = sourceLoadGenerator2.callback;
        loadCallback2.state = 2;
        ExecutorSet executorSet = loadCallback2.executors;
        (executorSet.useAlternate ? executorSet.alternateExecutor : executorSet.defaultExecutor).execute(loadCallback2);
    }

}
