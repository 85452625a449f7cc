package unnamed;

/** Kind 0: fetches one entry of the dao by name and hands it (or null) to the callback. */
public final class DaoFetchTask implements Runnable {
    public final EntryDao dao;
    public final FetchCallback callback;
    public final String name;

    public DaoFetchTask(EntryDao dao, FetchCallback callback, String name, int kind) {
        this.dao = dao;
        this.callback = callback;
        this.name = name;
    }

    @Override
    public final void run() {
        callback.onFetched(dao.getByName(name));
    }
}
