package unnamed;

import java.util.concurrent.Future;

// The search query in flight, if any; closing the suggestions cancels it.
public final class SearchRequests {
    public static final SearchRequests pending = new SearchRequests();

    public Future current;

    public synchronized void cancel() {
        if (current != null) {
            current.cancel(true);
            current = null;
        }
    }
}
