/*
 * Hands out a pooled thread worker for scheduling tasks and gives it back to the pool on disposal.
 * The constructor takes a cached worker from the pool's expiring queue, creates and registers a
 * new one, or uses the shutdown worker once the pool is disposed. schedule delegates to that
 * worker and tracks tasks in its own container. dispose cancels those tasks and re-queues the
 * worker with an expiration time.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SchedulerWorker extends TimedExecutor
{

    public SchedulerWorker(CachedWorkerPool workerpool)
    {
        disposed = new AtomicBoolean();
        pool = workerpool;
        disposables = new DisposableContainer(0);
        ThreadWorker threadworker;
        // Once the pool's allWorkers container is disposed, no new thread is created and the
        // shared shutdown worker is used instead.
        if (workerpool.allWorkers.disposed)
        {
            threadworker = IoScheduler.shutdownWorker;
        } else
        {
            // reuse a cached worker if one is left, else create a new one
            do
            {
                if (!pool.expiringQueue.isEmpty())
                {
                    // poll can return null if another thread empties the queue between isEmpty and
                    // poll, so the loop retries until it gets a worker or falls back to creating
                    // one.
                    threadworker = (ThreadWorker)pool.expiringQueue.poll();
                } else
                {
                    threadworker = new ThreadWorker(pool.threadFactory);
                    // New workers are added to allWorkers, the same container whose disposed flag
                    // is checked above.
                    workerpool.allWorkers.add(threadworker);
                    break;
                }
            } while (threadworker == null);
        }
        worker = threadworker;
    }

    @Override
    public final Disposable schedule(Runnable runnable, long l, TimeUnit timeunit)
    {
        // After dispose, a task is not handed to the worker at all and a no-op disposable is
        // returned.
        if (disposables.disposed)
        {
            return NoOpDisposable.INSTANCE;
        } else
        {
            return worker.scheduleActual(runnable, l, timeunit, disposables);
        }
    }

    @Override
    public final void dispose()
    {
        // compareAndSet lets only the first dispose call release the worker, so the same worker is
        // never queued twice.
        if (disposed.compareAndSet(false, true))
        {
            disposables.dispose();
            CachedWorkerPool workerpool = pool;
            long l = System.nanoTime();
            long l1 = workerpool.keepAliveTime;
            ThreadWorker threadworker = worker;
            // The expiration time is on the System.nanoTime clock. For example, nanoTime 100 plus
            // keepAliveTime 5 gives an expirationTime of 105.
            threadworker.expirationTime = l + l1;
            workerpool.expiringQueue.offer(threadworker);
        }
    }

    public final CachedWorkerPool pool;
    public final DisposableContainer disposables;
    public final ThreadWorker worker;
    public final AtomicBoolean disposed;
}
