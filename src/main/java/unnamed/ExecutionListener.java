/*
 * Responds to finished work by queuing a background task on the given executor with the stored
 * work list, configuration and database.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.List;
import java.util.concurrent.Executor;

public final class ExecutionListener implements androidx.work.impl.ExecutionListener {

    public final Executor executor;

    public final List workSpecs;

    public final androidx.work.Configuration schedulers;

    public final WorkDatabase workDatabase;

    public ExecutionListener(SerialExecutor2 serialExecutor, List list, androidx.work.Configuration configuration, WorkDatabase workDatabase) {
        this.executor = serialExecutor;
        this.workSpecs = list;
        this.schedulers = configuration;
        this.workDatabase = workDatabase;
    }

    @Override
    public final void onExecuted(androidx.work.impl.model.WorkGenerationalId workGenerationId, boolean needsReschedule) {
        // Kind 19: each scheduler cancels the work, then the eligible work is scheduled again.
        executor.execute(new BackgroundTask(workSpecs, workGenerationId, schedulers, workDatabase, 19));
    }
}
