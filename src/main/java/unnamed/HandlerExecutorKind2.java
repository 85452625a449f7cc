// Kind 2 of HandlerExecutor, moved out of it: a copy of the measurement SDK's worker-thread executor (schedule the runnable on the scion's checked-initialized scheduler: ExecutorProvider.context's ComponentContext2.executor), an SDK that is not served, read through members the tree's copies lack (ExecutorProvider.context; the executor is a ScheduledExecutor, not a TaskScheduler). `grep -rn "new HandlerExecutor(" src` builds the Looper form (ThemePackageUtils), a (handler) and a (handler, 4) form (FontLoader, AppLibraryAdapter2), never type 2, so it stays out of the build (left-out.txt). The owner keeps `if (type != 2) { post }`.
package unnamed;

final class HandlerExecutorKind2 {
    public final void execute(final Runnable runnable) {
                else {
                    TaskScheduler scheduler = ((ComponentContext2) ((ExecutorProvider) this.target).context).executor;
                    ComponentContext2.checkInitialized(scheduler);
                    scheduler.scheduleRunnable(runnable);
                }
    }
}
