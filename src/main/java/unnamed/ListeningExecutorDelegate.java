package unnamed;

import com.google.common.util.concurrent.AbstractListeningExecutorService;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/** Turns an ExecutorService into a listening one; the lifecycle calls go to the wrapped service. */
public class ListeningExecutorDelegate extends AbstractListeningExecutorService {
    public final ExecutorService executorDelegate;

    public ListeningExecutorDelegate(ExecutorService executorDelegate) {
        executorDelegate.getClass();
        this.executorDelegate = executorDelegate;
    }

    @Override
    public final void execute(Runnable command) {
        executorDelegate.execute(command);
    }

    @Override
    public final void shutdown() {
        executorDelegate.shutdown();
    }

    @Override
    public final List<Runnable> shutdownNow() {
        return executorDelegate.shutdownNow();
    }

    @Override
    public final boolean isShutdown() {
        return executorDelegate.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return executorDelegate.isTerminated();
    }

    @Override
    public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return executorDelegate.awaitTermination(timeout, unit);
    }
}
