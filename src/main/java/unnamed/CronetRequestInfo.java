/*
 * Immutable holder for the outcome of one finished Cronet request. It answers the
 * RequestFinishedInfo getters for URL, annotations, finish reason, response info and exception
 * from final fields set once in the constructor. The metrics object is stored alongside them for
 * subclasses, which supply the remaining abstract members.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;

import org.chromium.net.CronetException;
import org.chromium.net.RequestFinishedInfo;
import org.chromium.net.UrlResponseInfo;

public abstract class CronetRequestInfo extends RequestFinishedInfo {
    public final String url;
    public final Collection annotations;
    public final RequestMetrics metrics;
    public final int finishedReason;
    public final UrlResponseInfo responseInfo;
    public final CronetException exception;

    public CronetRequestInfo(String url, Collection annotations, RequestMetrics metrics, int finishedReason, UrlResponseInfo responseInfo, CronetException exception) {
        this.url = url;
        this.annotations = annotations;
        this.metrics = metrics;
        this.finishedReason = finishedReason;
        this.responseInfo = responseInfo;
        this.exception = exception;
    }

    @Override
    public final Collection getAnnotations() {
        // A null annotations collection is reported as an empty list, so callers can iterate
        // without a null check. Any other collection is returned as the same reference that was
        // passed in.
        return annotations == null ? Collections.emptyList() : annotations;
    }

    @Override
    public final CronetException getException() {
        return this.exception;
    }

    @Override
    public final int getFinishedReason() {
        return this.finishedReason;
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
