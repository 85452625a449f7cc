package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/** Loads a value asynchronously; attempt counts the tries so far, so a fallback can retry. */
public interface FutureSource {
    ListenableFuture loadAttempt(int attempt);
}
