package unnamed;

import com.google.common.util.concurrent.AsyncCallable;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * An object paired with a position. Kind 28 is the first load of a future source's attempt
 * (payload is the source, position the attempt); otherwise payload is the category listener told
 * when the requests at that list position are done.
 */
public final class ThreadUtilsTask implements AsyncCallable {
    public final Object payload;
    public final int position;
    public final int kind;

    public ThreadUtilsTask(Object payload, int position, int kind) {
        this.payload = payload;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public ListenableFuture call() {
        return ((FutureSource) payload).loadAttempt(position);
    }
}
