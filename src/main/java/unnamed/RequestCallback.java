package unnamed;

/**
 * A callback that receives the outcome of a load attempt.
 */
public interface RequestCallback {
  /** Called with the loaded data when a load succeeded. */
  void onSuccess(CacheKey2 sourceKey, Object data, DataFetcher fetcher, int dataSource, CacheKey2 attemptedKey);

  /** Called when a load fails. */
  void onFailure(CacheKey2 sourceKey, Exception error, DataFetcher fetcher, int dataSource);
}
