/*
 * Fans a timestamp out to a fixed array of handlers. Construction stores the array as given, and
 * dispatch walks it each time it is called.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TimestampDispatcher {
    public final AtomicBoolean closed = new AtomicBoolean(false);
    public final MathUtils[] handlers;

    // An empty dispatcher is built once when the class is loaded
    static {
        new TimestampDispatcher(new MathUtils[0]);
    }

    public TimestampDispatcher(MathUtils[] handlers) {
        this.handlers = handlers;
    }

    public final void dispatch(long timestamp) {
        // Handlers run synchronously in array order. An empty array does nothing, and an exception
        // from one handler stops the ones after it.
        for (MathUtils callback : this.handlers) {
            callback.onTimestamp(timestamp);
        }
    }
}
