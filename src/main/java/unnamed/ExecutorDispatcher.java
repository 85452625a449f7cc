/*
 * Adapts a plain Executor to a dispatcher. dispatch runs blocks on it, and delays and timeouts use
 * schedule when the executor is a ScheduledExecutorService. They fall back to FallbackDelay when
 * it isn't one or when it rejects the task. Any rejection first cancels the job in the given
 * context. close shuts the executor down only if it is an ExecutorService, and equality follows
 * the executor's identity.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorDispatcher extends BaseDispatcher implements DelayProvider {
    public final Executor executor;

    public ExecutorDispatcher(Executor executor) {
        this.executor = executor;
        // Cancelled delayed tasks are removed from the executor's queue right away, instead of
        // staying there until they are due.
        if (executor instanceof ScheduledThreadPoolExecutor) {
            ((ScheduledThreadPoolExecutor) executor).setRemoveOnCancelPolicy(true);
        }
    }

    @Override
    public final void dispatch(ContextChain context, Runnable block) {
        try {
            executor.execute(block);
        } catch (RejectedExecutionException e) {
            //<editor-fold defaultstate="collapsed">
            reportRejection(context, e);
            DefaultDispatcher defaultDispatcher = DefaultDispatcher.INSTANCE;
            // After the job is cancelled, the block still runs on the shared worker pool (the
            // IO dispatcher's), so rejected work is not silently dropped.
            defaultDispatcher.dispatch(context, block);
            //</editor-fold>
        }
    }

    /**
     * The rejection becomes the cause of a CancellationException, so the cancelled job still
     * carries the original exception.
     */
    public static void reportRejection(ContextChain context, RejectedExecutionException e) {
        CancellationException cause = new CancellationException("The task was rejected");
        cause.initCause(e);
        ActionDispatcher.cancelJob(context, cause);
    }

    @Override
    public final Executor getExecutor() {
        return executor;
    }

    @Override
    public final void scheduleResume(long timeMillis, CallbackHolder continuation) {
        ScheduledExecutorService ses = null;

        Executor executor = this.executor;
        if (executor instanceof ScheduledExecutorService) {
            ses = (ScheduledExecutorService) executor;
        }
        ScheduledFuture<?> scheduledFuture = null;
        if (ses != null) {
            // Built before scheduling; if the schedule is rejected, the job is cancelled and
            // scheduledFuture stays null, so the resume falls to FallbackDelay below.
            DispatchRunnable5 resumeTask = new DispatchRunnable5(this, continuation, false, 6);
            ContextChain context = continuation.context;
            try {
                scheduledFuture = ses.schedule(resumeTask, timeMillis, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException e) {
                reportRejection(context, e);
            }
        }
        // Cancelling the continuation cancels the scheduled future, so it never resumes late.
        // Without a future, the shared delay thread (FallbackDelay) handles the delay instead.
        if (scheduledFuture != null) continuation.invokeOnCancellation(new CancelHandlerWrapper(0, scheduledFuture));
        else FallbackDelay.INSTANCE.scheduleResume(timeMillis, continuation);
    }

    /**
     * Same scheduling path as scheduleResume; the returned handle cancels the future, or is
     * FallbackDelay's own handle when nothing was scheduled.
     */
    @Override
    public final Disposable2 invokeOnTimeout(long timeMillis, Runnable block, ContextChain context) {
        ScheduledExecutorService ses = null;

        Executor executor = this.executor;
        if (executor instanceof ScheduledExecutorService) {
            ses = (ScheduledExecutorService) executor;
        }
        ScheduledFuture<?> scheduledFuture = null;
        if (ses != null) {
            try {
                scheduledFuture = ses.schedule(block, timeMillis, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException e) {
                reportRejection(context, e);
            }
        }
        return scheduledFuture != null
                ? new ScheduledFutureDisposable(scheduledFuture)
                : FallbackDelay.INSTANCE.invokeOnTimeout(timeMillis, block, context);
    }

    @Override
    public final void close() {
        ExecutorService es = null;

        Executor executor = this.executor;
        if (executor instanceof ExecutorService) {
            es = (ExecutorService) executor;
        }
        // Executors that aren't ExecutorService instances are left running.
        if (es != null) es.shutdown();
    }

    @Override
    public final boolean equals(Object obj) {
        // Two dispatchers wrapping the same executor instance are equal, and hashCode uses that
        // identity so it agrees with this.
        return obj instanceof ExecutorDispatcher && ((ExecutorDispatcher) obj).executor == this.executor;
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(executor);
    }

    @Override
    public final String toString() { return executor.toString(); }
}
