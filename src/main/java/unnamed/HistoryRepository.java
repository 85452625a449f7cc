package unnamed;

/** The search history's repository: the DAO its lookups run through. */
public final class HistoryRepository {
    public final HistoryDao store;

    public HistoryRepository(HistoryDao store) {
        this.store = store;
    }
}
