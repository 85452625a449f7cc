/*
 * Steps through a load context's entries to fetch source data. Pending data is written to the disk
 * cache and then read back through a CachedSourceGenerator. startNext first caches any pending
 * dataToCache. It then gives a live cached generator a turn. Otherwise it starts the next usable
 * entry, with sourceState as the index of the next entry to try. Results reach onSuccess and
 * onFailure, which forward them to the callback with the current entry's data source. cancel stops
 * the current entry's fetcher.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;
import java.util.Collections;
import java.util.Objects;

public final class SourceLoadGenerator implements DataFetcherGenerator, RequestCallback {
    public final LoadCallback callback;
    public volatile int sourceState;
    public volatile LoadEntry loadData;
    public volatile Object dataToCache;
    public final LoadContext helper;
    public volatile CachedSourceGenerator currentGenerator;
    public volatile DataCacheKey cacheKey;

    public SourceLoadGenerator(LoadContext helper, LoadCallback cb) {
        this.helper = helper;
        this.callback = cb;
    }

    @Override
    public final boolean startNext() {
        if (this.dataToCache != null) {
            Object data = this.dataToCache;
            this.dataToCache = null;
            try {
                // false means the write left no file and the data already went to the callback, so
                // this step ends without starting another fetch.
                if (!this.cacheData(data)) {
                    return true;
                }
            } catch (IOException e) {
                // An IOException is swallowed, and startNext continues to the cached generator or
                // the next entry as if nothing was pending.
                Log.isLoggable("SourceGenerator", 3);
            }
        }

        if (this.currentGenerator != null && this.currentGenerator.startNext()) {
            return true;
        } else {
            // Clearing loadData first means cancel has nothing to stop if no entry starts.
            this.currentGenerator = null;
            this.loadData = null;

            boolean started = false;
            while (!started && this.sourceState < this.helper.getLoadData().size()) {
                this.loadData = (LoadEntry) this.helper.getLoadData().get(this.sourceState++);
                // An entry is usable when the disk strategy allows caching its data source or the
                // context has a load path for its data class; null and unusable entries are
                // skipped. E.g. with three entries where the first is unusable, the second starts
                // and sourceState ends at 2.
                if (this.loadData != null && (this.helper.diskCacheStrategy.isDataCacheable(this.loadData.fetcher.getDataSource()) || this.helper.getLoadPath(this.loadData.fetcher.getDataClass()) != null)) {
                    started = true;
                    LoadEntry entry = this.loadData;
                    // The fetcher reports back through a holder carrying this generator and the
                    // entry it was started for.
                    entry.fetcher.loadData(this.helper.priority, new StateHolder2(18, this, entry));
                }
            }

            return started;
        }
    }

    @Override
    public final void onSuccess(CacheKey2 cacheKey, Object data, DataFetcher fetcher, int dataSource, CacheKey2 originalKey) {
        // The callback gets the current entry's data source instead of the passed one, and
        // cacheKey is passed as both keys.
        this.callback.onSuccess(cacheKey, data, fetcher, this.loadData.fetcher.getDataSource(), cacheKey);
    }

    @Override
    public final void onFailure(CacheKey2 sourceKey, Exception exception, DataFetcher fetcher, int dataSource) {
        // As in onSuccess, the data source comes from the current entry, not the argument.
        this.callback.onFailure(sourceKey, exception, fetcher, this.loadData.fetcher.getDataSource());
    }

    @Override
    public final void cancel() {
        // Reads the volatile field once, so a reset between the check and the call cannot slip in.
        LoadEntry entry = this.loadData;
        if (entry != null) {
            entry.fetcher.cancel();
        }
    }

    public final boolean cacheData(Object data) throws IOException {
        int startTime = Defaults5.DEFAULT_MODE;
        SystemClock.elapsedRealtimeNanos();

        // once the source data is handed to the callback, its fetcher must stay open
        boolean loadingFromSource = false;
        try {
            // The rewinder lets the same data be read a second time, for the callback below.
            DataFetcher2 fetcher = this.helper.context.getRegistry().getRewinder(data);
            Object rewinder = fetcher.rewindAndGet();
            DataEncoder cacheEncoder = this.helper.getSourceEncoder(rewinder);
            StateHolder payload = new StateHolder(cacheEncoder, rewinder, this.helper.options, 28);
            // The disk key joins the entry's source key with the request signature.
            DataCacheKey wrapped = new DataCacheKey(this.loadData.sourceKey, this.helper.signature);
            KeyFileStore disk = this.helper.diskCacheProvider.getDiskCache();
            disk.write(wrapped, payload);

            if (Log.isLoggable("SourceGenerator", 2)) {
                wrapped.toString();
                data.toString();
                cacheEncoder.toString();
                SystemClock.elapsedRealtimeNanos();
            }

            // No file under the key after writing means the cache did not keep it, so the data
            // goes straight to the callback and false is returned.
            if (disk.resolveFile(wrapped) == null) {
                if (Log.isLoggable("SourceGenerator", 3)) {
                    Objects.toString(this.cacheKey);
                    data.toString();
                }

                loadingFromSource = true;
                this.callback.onSuccess(this.loadData.sourceKey, fetcher.rewindAndGet(), this.loadData.fetcher, this.loadData.fetcher.getDataSource(), this.loadData.sourceKey);
                return false;
            }

            this.cacheKey = wrapped;
            // The next startNext runs this generator to read the data back from the cache.
            this.currentGenerator = new CachedSourceGenerator(Collections.singletonList(this.loadData.sourceKey), this.helper, this);
        } catch (Throwable th) {
            // On a failure before the hand-off, the source fetcher is released and the error
            // rethrown.
            if (!loadingFromSource) {
                this.loadData.fetcher.cleanup();
            }
            throw th;
        }

        // After a successful write the source fetcher is released, since reads now come from disk.
        this.loadData.fetcher.cleanup();
        return true;
    }
}
