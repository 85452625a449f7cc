package unnamed;

import java.util.List;

/**
 * The upcoming events found at one time, in display order.
 */
public final class ResultEvent {
    public final long timestamp;
    public final List items;

    public ResultEvent(long timestamp, List items) {
        this.timestamp = timestamp;
        this.items = items;
    }
}
