// MultiTypeHelper kind 28 (the MultiTypeHelper(WorkProcessor, TaskRunner) constructor, startWork, stopWork), moved out of it: a copy of androidx WorkManager's WorkLauncherImpl that runs on WorkManagerTaskExecutor's private serial executor (DefaultTaskRunner.serialRunner = mBackgroundExecutor, never written; the served TaskExecutor offers getSerialTaskExecutor() only on its own type); nothing builds this kind and nothing calls these methods on a MultiTypeHelper (StartRunnable, built only here, calls WorkProcessor.startWork), so it stays out of the build (left-out.txt).
package unnamed;

import java.util.concurrent.Executor;

final class MultiTypeHelperWorkLauncherCopy {

    /**
     * Start and stop both go through the same serialRunner; the getClass calls reject a null token
     * or runner.
     */
    public void startWork(TaskSpec token, androidx.work.WorkerParameters.RuntimeExtras extras) {
        TaskSpec token2 = token;
        token2.getClass();
        TaskRunner runner = (TaskRunner) this.secondary;
        StartRunnable startRunnable = new StartRunnable(this, token2, extras, 1);
        runner.getClass();
        ((Executor) ((DefaultTaskRunner) runner).serialRunner).execute(startRunnable);
    }

    public void stopWork(TaskSpec token, int reason) {
        token.getClass();
        TaskRunner runner = (TaskRunner) this.secondary;
        ActionRunnable14 stopRunnable = new ActionRunnable14((WorkProcessor) this.primary, token, false, reason);
        runner.getClass();
        ((Executor) ((DefaultTaskRunner) runner).serialRunner).execute(stopRunnable);
    }

    public MultiTypeHelper(WorkProcessor processor, TaskRunner taskRunner) {
        this.kind = 28;
        processor.getClass();
        taskRunner.getClass();
        this.primary = processor;
        this.secondary = taskRunner;
    }
}
