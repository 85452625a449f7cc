package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Hands a history search's result to its listener on the thread it is posted to. Ids that the
 * store no longer holds (missing) are dropped from the shown keys first.
 */
public final class HistoryResultRunnable implements Runnable {
    public final HistoryListener sink;
    public final String query;
    public final long timestamp;
    public final boolean refresh;
    public final List results;
    public final Set keys;
    public final Set ids;
    public final List missing;
    public final HistoryRepository repository;

    public HistoryResultRunnable(HistoryListener sink, String query, long timestamp, boolean refresh, List results, Set keys, Set ids, List missing, HistoryRepository repository) {
        this.sink = sink;
        this.query = query;
        this.timestamp = timestamp;
        this.refresh = refresh;
        this.results = results;
        this.keys = keys;
        this.ids = ids;
        this.missing = missing;
        this.repository = repository;
    }

    @Override
    public void run() {
        ArrayList present = new ArrayList(ids);
        present.removeAll(missing);
        sink.onHistory(query, timestamp, refresh, results, keys, present);
    }
}
