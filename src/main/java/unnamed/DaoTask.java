package unnamed;

/** Runs a DAO-bound step off the caller's thread: the action it carries works on the given DAO. */
public final class DaoTask implements Runnable {
    public final int kind;
    public final Object dao;
    public final Runnable action;

    public DaoTask(int kind, Object dao, Runnable action) {
        this.kind = kind;
        this.dao = dao;
        this.action = action;
    }

    @Override
    public void run() {
        if (dao != null) {
            action.run();
        }
    }
}
