/*
 * Abstract Cronet engine whose newUrlRequestBuilder_2 returns a UrlRequestBuilderImpl built from
 * the URL, callback, executor and this engine. Concrete subclasses must implement
 * createUrlRequest, which receives every request option separately, from headers and cache flags
 * to priority, network handle and upload data.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import org.chromium.net.ExperimentalCronetEngine;
import org.chromium.net.ExperimentalUrlRequest;
import org.chromium.net.RequestFinishedInfo;
import org.chromium.net.UploadDataProvider;
import org.chromium.net.UrlRequest;

public abstract class BaseCronetEngine extends ExperimentalCronetEngine {

  @Override
  public final ExperimentalUrlRequest.Builder newUrlRequestBuilder_2(
      String url, UrlRequest.Callback callback, Executor executor) {
    // A new builder on every call, so no builder state is shared between requests.
    return new UrlRequestBuilderImpl(url, callback, executor, this);
  }

  /* Creates the request from the settings collected by the builder. */
  public abstract ExperimentalUrlRequest createUrlRequest(
      String url,
      UrlRequest.Callback callback,
      Executor executor,
      int trafficStatsTag,
      ArrayList requestHeaders,
      boolean disableCache,
      boolean disableConnectionMigration,
      boolean trafficStatsTagSet,
      int priority,
      boolean allowDirectExecutor,
      int idempotency,
      RequestFinishedInfo.Listener requestFinishedListener,
      long networkHandle,
      String method,
      ArrayList connectionOptions,
      UploadDataProvider uploadDataProvider,
      Executor uploadDataProviderExecutor);
}
