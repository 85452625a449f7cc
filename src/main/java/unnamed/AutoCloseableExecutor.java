/*
 * Thread pool executor that can be used in try-with-resources: close() stops new submissions, then
 * blocks until every queued and running task has finished, and interrupts the workers once if the
 * closing thread is itself interrupted.
 */
package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AutoCloseableExecutor extends ThreadPoolExecutor implements AutoCloseable {
    public AutoCloseableExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue workQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
    }

    @Override
    public final void close() {
        if ((ExecutorService) this != ForkJoinPool.commonPool()) {
            boolean terminated = this.isTerminated();
            if (!terminated) {
                this.shutdown();
                boolean interrupted = false;

                // Waits in one-day slices until the pool terminates. The first interrupt triggers
                // shutdownNow and later ones are swallowed. The thread's interrupt flag is
                // restored only after the pool has terminated.
                while (!terminated) {
                    try {
                        terminated = this.awaitTermination(1L, TimeUnit.DAYS);
                    } catch (InterruptedException e) {
                        if (!interrupted) {
                            this.shutdownNow();
                            interrupted = true;
                        }
                    }
                }

                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }

        }
    }
}
