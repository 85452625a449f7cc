package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * The future that a running task completes: with a value, a failure, or another future whose
 * outcome it takes over. Each returns whether this call completed it.
 */
public interface TaskSink {
    boolean set(Object value);

    boolean setException(Throwable error);

    boolean setFuture(ListenableFuture future);

    boolean isDone();
}
