package unnamed;

import java.util.List;
import java.util.Set;

/** Receives a search-history load on the main thread (HistoryResultRunnable): the rows, their keys and the ids still stored. */
public interface HistoryListener {
    void onHistory(String query, long timestamp, boolean refresh, List results, Set keys, List present);
}
