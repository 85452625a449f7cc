package unnamed;

/** A step run against an EntryDao. Kind 19: the action runs inside the dao's database transaction. */
public final class DaoTask implements Runnable {
    public final EntryDao dao;
    public final Runnable action;

    public DaoTask(int kind, EntryDao dao, Runnable action) {
        this.dao = dao;
        this.action = action;
    }

    @Override
    public final void run() {
        dao.database.runInTransaction(action);
    }
}
