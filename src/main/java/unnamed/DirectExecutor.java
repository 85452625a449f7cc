package unnamed;

import java.util.concurrent.Executor;

/**
 * An executor chosen by kind. INSTANCE (kind 0) runs each task immediately on the calling thread,
 * and exceptions from the task reach the caller of execute. Kinds 3 and 7 post to the main
 * thread; kind 6 runs on the shared cached background pool.
 */
public final class DirectExecutor implements Executor {
    public static final DirectExecutor INSTANCE = new DirectExecutor(0);
    /** Where task-completion callbacks run: directly on the thread that completes the task. */
    public static final DirectExecutor callbackExecutor = INSTANCE;

    public final int kind;

    public DirectExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.kind) {
            case 3:
            case 7:
                ThreadUtils.postToMain(runnable);
                return;
            case 6:
                ThreadUtils.executeCached(runnable);
                return;
            default:
                runnable.run();
        }
    }
}
