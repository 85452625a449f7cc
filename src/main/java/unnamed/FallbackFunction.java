/*
 * Async fallback for a failed future. The incoming Throwable is ignored, and the same source is
 * asked again for the stored attempt number. That attempt's future takes the place of the failure.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class FallbackFunction implements AsyncFunction, com.google.common.util.concurrent.AsyncFunction {
    public final int attempt;
    public final FutureSource source;

    public FallbackFunction(FutureSource source, int attempt) {
        this.source = source;
        this.attempt = attempt;
    }

    @Override // unnamed.FutureTransform
    public final ListenableFuture apply(Object obj) {
        Throwable th = (Throwable) obj;
        return this.source.loadAttempt(this.attempt);
    }
}
