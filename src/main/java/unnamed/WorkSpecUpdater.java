/*
 * Bundles the WorkSpecDao taken from a WorkDatabase with a task executor and an EvalContext; the
 * static block creates the WMFgUpdater log tag once, when the class loads.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

public final class WorkSpecUpdater {
    public final EvalContext scheduler;
    public final androidx.work.impl.utils.taskexecutor.TaskExecutor executor;
    public final androidx.work.impl.model.WorkSpecDao workDao;

    static {
        Logger.createTag("WMFgUpdater");
    }

    public WorkSpecUpdater(WorkDatabase workDatabase, androidx.work.impl.utils.taskexecutor.TaskExecutor executor, EvalContext evalContext) {
        this.executor = executor;
        this.scheduler = evalContext;
        this.workDao = workDatabase.workSpecDao();
    }
}
