package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.List;
import java.util.concurrent.Executor;

public final class ExecutionListener implements WorkExecutionCallback {

    public final Executor executor;

    public final List workSpecs;

    public final WorkConfiguration schedulers;

    public final WorkDatabase workDatabase;

    public ExecutionListener(SerialExecutor2 serialExecutor, List list, WorkConfiguration configuration, WorkDatabase workDatabase) {
        this.executor = serialExecutor;
        this.workSpecs = list;
        this.schedulers = configuration;
        this.workDatabase = workDatabase;
    }

    @Override
    public final void onExecuted(WorkGenerationId workGenerationId, boolean needsReschedule) {
        executor.execute(new DispatchTask6(workSpecs, workGenerationId, schedulers, workDatabase, 3));
    }
}
