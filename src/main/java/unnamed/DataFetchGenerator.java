/*
 * isCancelled writes any pending fetched data to the disk cache and, when the cache then holds a
 * file for it, serves it through a CacheFetchGenerator; otherwise it starts the next list entry
 * whose source is cacheable or has a load path. Cache results return through onDataFetcherReady
 * and onDataFetcherFailed and go to the GeneratorCallback with the original load's data source.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;
import java.util.Collections;
import java.util.Objects;

/**
 * Loads source data, writes it to the disk cache and then serves it through a
 * {@link CacheFetchGenerator} reading from that cache.
 */
public final class DataFetchGenerator implements Cancellable2, DataReadyCallback {

  public final LoadHelper helper;
  public final GeneratorCallback callback;
  /**
   * Only grows, so each loadDataList entry is tried at most once.
   */
  public volatile int sourceIndex;
  public volatile Object dataToLoad;
  public volatile Cancellable currentLoadData;
  public volatile CacheFetchGenerator dataFetcher;
  public volatile DataCacheKey cacheKey;

  public DataFetchGenerator(LoadHelper helper, GeneratorCallback callback) {
    this.helper = helper;
    this.callback = callback;
  }

  @Override
  public final boolean isCancelled() {
    // Clearing the field first keeps a later call from caching the same data twice.
    if (this.dataToLoad != null) {
      Object local = this.dataToLoad;
      this.dataToLoad = null;
      try {
        if (!cacheAndLoad(local)) return true;
      } catch (IOException e) {
        // A failed write is dropped and control falls through to starting other loads.
        Log.isLoggable("SourceGenerator", Log.DEBUG);
      }
    }

    if (dataFetcher != null && dataFetcher.isCancelled()) return true;

    dataFetcher = null;
    currentLoadData = null;
    boolean started = false;
    while (!started && sourceIndex < helper.loadDataList().size()) {
      // Example: index 0, entry 0 neither cacheable nor loadable, entry 1 loadable: entry 1
      // starts, index ends at 2, call returns true.
      currentLoadData = (Cancellable) helper.loadDataList().get(sourceIndex++);
      if (currentLoadData != null
          && (helper.cacheStrategy.isDataCacheable(
                  currentLoadData.options.dataSource())
              || helper.loadPathFor(currentLoadData.options.dataClass()) != null)) {
        Cancellable loadData = currentLoadData;
        currentLoadData.options.loadData(
            helper.priority,
            new LoadDataCallback(this, loadData, false, 11));
        started = true;
      }
    }

    return started;
  }

  public final boolean cacheAndLoad(Object dataToLoad) throws IOException {
    SystemClock.elapsedRealtimeNanos();

    // When set, the finally block skips cleanup because the callback now holds this fetcher's
    // data.
    boolean isLoadingFromOriginalFetcher = false;
    try {
        AesHkdfImpl rewinder = this.helper.loadContext.registry().rewinderFor(dataToLoad);
        Object data = rewinder.load();

        FileEncoder encoder = this.helper.encoderFor(data);
        Dispatcher encoderCache =
          new Dispatcher(25, encoder, data, this.helper.options, false);

        DataCacheKey originalKey =
                new DataCacheKey(currentLoadData.key, this.helper.signature);
        LockManager diskCache = this.helper.diskCacheProvider.get();

        diskCache.write(originalKey, encoderCache);

        if (Log.isLoggable("SourceGenerator", Log.VERBOSE)) {
            originalKey.toString();
            dataToLoad.toString();
            encoder.toString();
            SystemClock.elapsedRealtimeNanos();
        }

        // No file after the write: data is delivered directly and false tells isCancelled the load
        // is finished.
        if (diskCache.getFile(originalKey) == null) {
            if (Log.isLoggable("SourceGenerator", Log.DEBUG)) {
                Objects.toString(cacheKey);
                dataToLoad.toString();
            }
            // Not in the cache: hand the data from the original fetcher straight to the callback.
            isLoadingFromOriginalFetcher = true;
            callback.onDataReady(currentLoadData.key, rewinder.load(),
                    currentLoadData.options, currentLoadData.options.dataSource(), currentLoadData.key);
            return false;
        }
        cacheKey = originalKey;
        dataFetcher =
                new CacheFetchGenerator(
                        Collections.singletonList(currentLoadData.key),
                        this.helper,
                        this);
    } finally {
        // Also runs when the write throws.
        if (!isLoadingFromOriginalFetcher) {
            currentLoadData.options.cleanup();
        }
    }

    return true;
  }

  @Override
  public final void onDataFetcherReady(
      LoadKey sourceKey,
      Object data,
      FetcherHandle fetcher,
      int dataSource,
      LoadKey attemptedKey) {
    // Reports the original load's data source rather than the cache's; sourceKey fills both key
    // slots.
    callback.onDataReady(
        sourceKey,
        data,
        fetcher,
        currentLoadData.options.dataSource(),
        sourceKey);
  }

  @Override
  public final void onDataFetcherFailed(
      LoadKey sourceKey,
      Exception e,
      FetcherHandle fetcher,
      int dataSource) {
    callback.onLoadFailed(
        sourceKey,
        e,
        fetcher,
        currentLoadData.options.dataSource());
  }

  @Override
  public final void cancel() {
    // Single read of the volatile field so a concurrent reset to null cannot slip between check
    // and call.
    Cancellable local = currentLoadData;
    if (local != null) {
      local.options.cancel();
    }
  }
}
