package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.work.Configuration;
import androidx.work.ForegroundInfo;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.foreground.ForegroundProcessor;
import androidx.work.impl.foreground.SystemForegroundDispatcher;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecKt;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Runs work: one worker wrapper per work spec id, with the start tokens that asked for it. The
 * wrappers are work-runtime's own; lock guards the maps and the listeners (CompletionListener3),
 * which hear of each finished run.
 */
public final class WorkProcessor implements ForegroundProcessor {
    public final Object lock = new Object();
    public final ArrayList listeners = new ArrayList();
    public final HashMap<String, WorkerWrapper> foregroundWorkMap = new HashMap<>();
    public final HashMap<String, WorkerWrapper> enqueuedWorkMap = new HashMap<>();
    public final HashMap<String, Set<TaskSpec>> workRuns = new HashMap<>();
    public final Context context;
    public final Configuration configuration;
    public final TaskExecutor taskExecutor;
    public final WorkDatabase database;

    public WorkProcessor(Context context, Configuration configuration, TaskExecutor taskExecutor, WorkDatabase database) {
        this.context = context;
        this.configuration = configuration;
        this.taskExecutor = taskExecutor;
        this.database = database;
    }

    public void startWork(TaskSpec token, WorkerParameters.RuntimeExtras extras) {
        String id = token.info.id;
        WorkSpec spec = database.workSpecDao().getWorkSpec(id);
        WorkGenerationalId key = token.key != null ? token.key : new WorkGenerationalId(id, spec != null ? spec.getGeneration() : 0);
        WorkerWrapper wrapper;
        synchronized (lock) {
            // A spec that is gone, or of another generation, ends the run at once (not rescheduled).
            if (spec == null || spec.getGeneration() != key.generation) {
                taskExecutor.getMainThreadExecutor().execute(new TaskRunnable14(3, this, key));
                return;
            }
            Set<TaskSpec> runs = workRuns.get(id);
            if (runs != null) {
                // Already running: the same generation joins the run, another one ends.
                WorkGenerationalId running = runs.iterator().next().key;
                if (running == null || running.generation == key.generation) {
                    runs.add(token);
                } else {
                    taskExecutor.getMainThreadExecutor().execute(new TaskRunnable14(3, this, key));
                }
                return;
            }
            wrapper = new WorkerWrapper.Builder(context, configuration, taskExecutor, this, database, spec,
                    new ArrayList<String>(database.workTagDao().getTagsForWorkSpecId(id))).withRuntimeExtras(extras).build();
            WorkerWrapper started = wrapper;
            wrapper.getFuture().addListener(() -> onExecuted(started, key), taskExecutor.getMainThreadExecutor());
            enqueuedWorkMap.put(id, wrapper);
            runs = new HashSet<>();
            runs.add(token);
            workRuns.put(id, runs);
        }
        taskExecutor.getSerialTaskExecutor().execute(wrapper);
    }

    private void onExecuted(WorkerWrapper wrapper, WorkGenerationalId key) {
        boolean needsReschedule;
        try {
            needsReschedule = wrapper.getFuture().get();
        } catch (Exception e) {
            needsReschedule = true;
        }
        synchronized (lock) {
            String id = key.workSpecId;
            if (getRunningWorker(id) == wrapper) {
                cleanUpWorker(id);
            }
            for (CompletionListener3 listener : (ArrayList<CompletionListener3>) listeners) {
                listener.onPageResult(key, needsReschedule);
            }
        }
    }

    @Override
    public void startForeground(String workSpecId, ForegroundInfo foregroundInfo) {
        synchronized (lock) {
            WorkerWrapper wrapper = enqueuedWorkMap.remove(workSpecId);
            if (wrapper != null) {
                foregroundWorkMap.put(workSpecId, wrapper);
                ContextCompat.startForegroundService(context, SystemForegroundDispatcher.createStartForegroundIntent(context,
                        WorkSpecKt.generationalId(wrapper.getWorkSpec()), foregroundInfo));
            }
        }
    }

    /** The wrapper running the work spec, foreground first; null when none runs. Call under lock. */
    public WorkerWrapper getRunningWorker(String workSpecId) {
        WorkerWrapper wrapper = foregroundWorkMap.get(workSpecId);
        return wrapper != null ? wrapper : enqueuedWorkMap.get(workSpecId);
    }

    /** Drops the work spec's wrapper and its tokens; returns the wrapper. Call under lock. */
    public WorkerWrapper cleanUpWorker(String workSpecId) {
        WorkerWrapper wrapper = foregroundWorkMap.remove(workSpecId);
        if (wrapper == null) {
            wrapper = enqueuedWorkMap.remove(workSpecId);
        }
        workRuns.remove(workSpecId);
        return wrapper;
    }

    public static void interrupt(WorkerWrapper wrapper, int reason) {
        if (wrapper != null) {
            wrapper.interrupt(reason);
        }
    }
}
