/*
 * Holds the outcome of one finished Cronet request as values fixed at construction and serves them
 * through RequestFinishedInfo's getters.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;

import org.chromium.net.CronetException;
import org.chromium.net.RequestFinishedInfo;
import org.chromium.net.UrlResponseInfo;

public abstract class FinishedRequestInfo extends RequestFinishedInfo {
   public final Collection annotations;
   public final CronetException exception;
   public final int finishedCode;
   public final MetricsRecord finishedReason;
   public final UrlResponseInfo responseInfo;
   public final String url;

   /**
    * No argument is checked; responseInfo and exception are returned exactly as passed.
    */
   public FinishedRequestInfo(String url, Collection annotations, MetricsRecord finishedReason, int finishedCode, UrlResponseInfo responseInfo, CronetException exception) {
      this.url = url;
      this.annotations = annotations;
      this.finishedReason = finishedReason;
      this.finishedCode = finishedCode;
      this.responseInfo = responseInfo;
      this.exception = exception;
   }

   @Override
   public final Collection getAnnotations() {
      Object result = this.annotations;
      // A null collection is reported as the shared empty list, so this getter never returns null.
      if (result == null) {
         result = Collections.EMPTY_LIST;
      }

      return (Collection)result;
   }

   @Override
   public final CronetException getException() {
      return this.exception;
   }

   /**
    * The reason returned is the int finishedCode, not the MetricsRecord held in finishedReason.
    */
   @Override
   public final int getFinishedReason() {
      return this.finishedCode;
   }

   @Override
   public final UrlResponseInfo getResponseInfo() {
      return this.responseInfo;
   }

   @Override
   public final String getUrl() {
      return this.url;
   }
}
