package unnamed;

import androidx.work.impl.WorkDatabase;

public final class WorkSpecUpdater {
    public final EvalContext scheduler;
    public final WorkTaskExecutor executor;
    public final DataStore workDao;

    static {
        Logger.createTag("WMFgUpdater");
    }

    public WorkSpecUpdater(WorkDatabase workDatabase, WorkTaskExecutor executor, EvalContext evalContext) {
        this.executor = executor;
        this.scheduler = evalContext;
        this.workDao = workDatabase.C();
    }
}
