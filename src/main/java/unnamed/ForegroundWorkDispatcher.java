package unnamed;

import androidx.work.impl.constraints.ConstraintsState;
import androidx.work.impl.constraints.OnConstraintsStateChangedListener;
import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import java.util.HashMap;
import java.util.Set;

import kotlinx.coroutines.Job;

/**
 * Watches the constraints of work running in the foreground (DispatchRunnable5 kind 19 starts
 * tracking a running spec); work whose constraints stop being met is stopped in the foreground.
 */
public final class ForegroundWorkDispatcher implements OnConstraintsStateChangedListener {
    public final Manager workManager;
    public final Object lock = new Object();
    public final HashMap<WorkGenerationalId, WorkSpec> workSpecsById = new HashMap<>();
    public final HashMap<WorkGenerationalId, Job> trackedJobs = new HashMap<>();
    public final WorkConstraintsTracker constraintsTracker;
    public final TaskExecutor taskExecutor;

    /** The part of the work manager the dispatcher uses: its processor. */
    public static final class Manager {
        public final WorkProcessor processor;

        public Manager(WorkProcessor processor) {
            this.processor = processor;
        }
    }

    public ForegroundWorkDispatcher(WorkProcessor processor, WorkConstraintsTracker constraintsTracker, TaskExecutor taskExecutor) {
        this.workManager = new Manager(processor);
        this.constraintsTracker = constraintsTracker;
        this.taskExecutor = taskExecutor;
    }

    @Override
    public void onConstraintsStateChanged(WorkSpec workSpec, ConstraintsState state) {
        if (!(state instanceof ConstraintsState.ConstraintsNotMet)) {
            return;
        }
        int reason = ((ConstraintsState.ConstraintsNotMet) state).getReason();
        WorkProcessor processor = workManager.processor;
        Set<TaskSpec> runs;
        synchronized (processor.lock) {
            runs = processor.workRuns.get(workSpec.id);
        }
        if (runs != null && !runs.isEmpty()) {
            taskExecutor.executeOnTaskThread(new ActionRunnable14(processor, runs.iterator().next(), true, reason));
        }
    }
}
