package unnamed;

/**
 * What a search-history load (SearchHistoryTask) was asked for: the listener its result goes to,
 * the repository it reads, the query and its time, and whether it refreshes a shown list.
 */
public final class HistoryRequest {
    public Object listener;
    public Object repository;
    public Object query;
    public long timestamp;
    public boolean refresh;
}
