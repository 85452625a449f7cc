// onLoadFailed and onDataReady of TypedHolder, moved out of it: a copy of Glide's DataCacheGenerator/SourceGenerator fetch callback (hands a fetched item back to the DecodeJob, or reports the failure, when it still belongs to the current load), over Glide internals (DecodeTask = DecodeJob, FetchSource = DataSource, LoadRequest options/key) that no served jar holds; DataCallback has no other implementer and no user, and nothing builds a TypedHolder around a DataFetchGenerator, so it stays out of the build (left-out.txt).
package unnamed;

final class TypedHolderGlideDataCallbackCopy {
    @Override
    public void onLoadFailed(Exception exc) {
        DataFetchGenerator dataFetchGenerator = (DataFetchGenerator) this.secondary;
        LoadRequest data = (LoadRequest) this.primary;
        LoadRequest loadRequest = dataFetchGenerator.currentLoadData;
        // Compared by identity so a failure from an older load that has since been replaced is
        // ignored.
        if (loadRequest != null && loadRequest == data) {
            DataFetchGenerator dataFetchGenerator2 = (DataFetchGenerator) this.secondary;
            LoadRequest data2 = (LoadRequest) this.primary;
            DecodeTask callback = dataFetchGenerator2.callback;
            DataCacheKey cacheKey = dataFetchGenerator2.cacheKey;
            FetchSource source = data2.options;
            callback.onFetchFailed(cacheKey, exc, source, source.getSourceType());
        }
    }


    @Override
    public void onDataReady(Object obj) {
        DataFetchGenerator dataFetchGenerator = (DataFetchGenerator) this.secondary;
        LoadRequest data = (LoadRequest) this.primary;
        LoadRequest loadRequest = dataFetchGenerator.currentLoadData;
        if (loadRequest != null && loadRequest == data) {
            DataFetchGenerator dataFetchGenerator2 = (DataFetchGenerator) this.secondary;
            LoadRequest data2 = (LoadRequest) this.primary;
            CacheStrategy cacheStrategy = dataFetchGenerator2.helper.cacheStrategy;
            // Non-null data from a cacheable source is handed back to the decode task with run
            // reason 2 on its chosen executor; anything else, null included, is passed straight to
            // onFetchReady.
            if (obj != null && cacheStrategy.isCacheable(data2.options.getSourceType())) {
                dataFetchGenerator2.dataToLoad = obj;
                DecodeTask decodeTask = dataFetchGenerator2.callback;
                decodeTask.runReason = 2;
                ExecutorSet executors = decodeTask.executors;
                (executors.useAlternate ? executors.alternateExecutor : executors.defaultExecutor).execute(decodeTask);
                return;
            }
            DecodeTask readyTask = dataFetchGenerator2.callback;
            DigestKey sourceKey = data2.key;
            FetchSource source = data2.options;
            readyTask.onFetchReady(sourceKey, obj, source, source.getSourceType(), dataFetchGenerator2.cacheKey);
        }
    }

}
