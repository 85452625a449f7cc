package unnamed;

import java.util.concurrent.Executor;

public final class SwitchingExecutor implements Executor {
    public final int mode;  // 0 = shared executor, 1 = run inline, other = Proxy's inline executor

    public SwitchingExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable command) {
        switch (mode) {
            case 0:
                androidx.arch.core.executor.ArchTaskExecutor.getIOThreadExecutor().execute(command);
                break;
            case 1:
                // Runs synchronously on the caller's thread, so exceptions reach the caller
                // directly.
                command.run();
                break;
            default:
                // Any mode other than 0 and 1 takes this branch: Cronet's Proxy default executor,
                // which also runs the command on the calling thread.
                command.run();
                break;
        }
    }
}
