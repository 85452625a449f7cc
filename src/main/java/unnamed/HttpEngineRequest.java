/*
 * Request-finished info for the platform HttpEngine path, built with a new RequestMetrics.
 * notifyCallbacks builds one info object, copies the registry's listeners under its lock, adds an
 * optional extra listener, and posts one task per listener to that listener's own executor. A
 * rejected post is logged and skipped, so the remaining listeners are still notified.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.RejectedExecutionException;

import org.chromium.net.CronetException;
import org.chromium.net.RequestFinishedInfo;
import org.chromium.net.UrlResponseInfo;

public final class HttpEngineRequest extends CronetRequestInfo {
   public static final String TAG = CronetRequestInfo.class.getSimpleName();
   public static boolean metricsWarned = false;

   public HttpEngineRequest(
      String url, Collection annotations, RequestMetrics metrics, int reason, UrlResponseInfo responseInfo, CronetException exception
   ) {
      super(url, annotations, metrics, reason, responseInfo, exception);
   }

   public static void notifyCallbacks(RequestListenerRegistry registry, String url, Collection annotations, WrappedRequestListener extraListener, int reason, HttpEngineResponseInfo responseInfo, CronetException exception) {
      HttpEngineRequest info = new HttpEngineRequest(url, annotations, new RequestMetrics(), reason, responseInfo, exception);
      registry.getClass();
      ArrayList listeners = new ArrayList();
      // Copying under the lock lets the loop below run outside it, so listener executors are
      // called without holding the registry lock.
      synchronized(registry.listeners) {
         listeners.addAll(registry.listeners.values());
      }

      if (extraListener != null) {
         listeners.add(extraListener);
      }

      for(WrappedRequestListener listener : (ArrayList<WrappedRequestListener>)listeners) {
         try {
            listener.delegate.getExecutor().execute(new TaskRunnable18(15, listener, info));
         } catch (RejectedExecutionException e) {
            Log.e("HttpEngineWrapper", "Exception posting task to executor", e);
         }
      }
   }

   @Override
   public RequestFinishedInfo.Metrics getMetrics() {
      // The unsupported-metrics notice is logged only on the first call in the process, through
      // the static flag, and the stored metrics are returned anyway.
      if (!metricsWarned) {
         Log.i(
            TAG,
            "RequestFinishedInfo.getMetrics() is unsupported when HttpEngineNativeProvider is used. The Metrics object will return null values."
         );
         metricsWarned = true;
      }

      return this.metrics;
   }
}
