/*
 * Looks for a source's data in the disk cache and starts loading it. startNext walks sourceKeys in
 * order, pairing each key with the load signature to resolve a cached file. For a key with a file,
 * it tries that file's model loaders one by one and starts the first fetcher whose data class has
 * a load path. Fetch results come back to onDataReady or onLoadFailed, which report them to the
 * callback under the current key. sourceIndex, loaderIndex and modelLoaders persist between calls,
 * so a later startNext resumes where the last one stopped.
 */
package unnamed;

import java.io.File;
import java.util.List;

public final class CachedSourceGenerator implements DataFetcherGenerator, DataCallback {
    public final List sourceKeys;
    public final RequestCallback callback;
    public final LoadContext options;
    /**
     * Starts at -1 so the first startNext moves to index 0.
     */
    public int sourceIndex = -1;
    public CacheKey2 currentKey;
    public List modelLoaders;
    public int loaderIndex;
    public volatile LoadEntry loadData;
    public File cacheFile;

    public CachedSourceGenerator(List keys, LoadContext loadContext, RequestCallback requestCallback) {
        this.sourceKeys = keys;
        this.options = loadContext;
        this.callback = requestCallback;
    }

    @Override
    public final boolean startNext() {
        while (true) {
            List list = this.modelLoaders;
            // No loaders yet, or all of them tried for the current file: advance to the next
            // source key.
            if (list == null || this.loaderIndex >= list.size()) {
                int sourceIdx = sourceIndex + 1;
                sourceIndex = sourceIdx;
                if (sourceIdx >= this.sourceKeys.size()) {
                    return false;
                }
                CacheKey2 key = (CacheKey2) this.sourceKeys.get(sourceIndex);
                DataCacheKey cacheKey = new DataCacheKey(key, this.options.signature);
                File cachedFile = this.options.diskCacheProvider.getDiskCache().resolveFile(cacheKey);
                this.cacheFile = cachedFile;
                // A key with no cached file leaves the old, exhausted loader list in place, so the
                // loop moves on to the next key.
                if (cachedFile != null) {
                    this.currentKey = key;
                    this.modelLoaders = (List) this.options.context.getRegistry().getModelLoaders(cachedFile);
                    this.loaderIndex = 0;
                }
            } else {
                this.loadData = null;
                boolean z = false;
                while (true) {
                    if (!z) {
                        if (this.loaderIndex < this.modelLoaders.size()) {
                            List loaders = this.modelLoaders;
                            int idx = this.loaderIndex++;
                            ModelLoader modelLoader = (ModelLoader) loaders.get(idx);
                            File file = this.cacheFile;
                            LoadContext loadContext = this.options;
                            this.loadData = modelLoader.buildLoadData(file, loadContext.width, loadContext.height, loadContext.options);
                            // A loader that builds nothing, or whose fetcher's data class has no
                            // load path, is skipped in favour of the next loader.
                            if (this.loadData != null && this.options.getLoadPath(this.loadData.fetcher.getDataClass()) != null) {
                                this.loadData.fetcher.loadData(this.options.priority, this);
                                z = true;
                            }
                        } else {
                            break;
                        }
                    } else {
                        break;
                    }
                }
                // Running out of loaders for this file returns false without trying later source
                // keys.
                if (!z) {
                    return false;
                }
                return true;
            }
        }
    }

    @Override
    public final void cancel() {
        LoadEntry loadEntry = this.loadData;
        if (loadEntry != null) {
            loadEntry.fetcher.cancel();
        }
    }

    @Override
    public final void onLoadFailed(Exception exc) {
        this.callback.onFailure(this.currentKey, exc, this.loadData.fetcher, 3);
    }

    @Override
    public final void onDataReady(Object obj) {
        // The data source is reported as 3, and the current key is passed as both the source key
        // and the original key.
        this.callback.onSuccess(this.currentKey, obj, this.loadData.fetcher, 3, this.currentKey);
    }
}
