package unnamed;

import java.io.IOException;

/**
 * One call to a remote api: run at once with {@link #execute} or in the background with
 * {@link #enqueue}, and cancellable while it runs.
 */
public interface Cancellable<T> {
    /** Runs the call on this thread; the response's value is the decoded body. */
    TaggedValue execute() throws IOException;

    /** Runs the call in the background and answers through the callback. */
    void enqueue(ResponseCallback callback);

    void cancel();

    boolean isCanceled();

    /** The request that this call sends. */
    Request getRequest();
}
