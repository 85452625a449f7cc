/*
 * Creates threads in one of two ways chosen by the constructor. For a ConsentWorkerPool, each
 * thread is named with the pool's running counter and remembered through a weak reference in the
 * pool. Otherwise, threads come from the default factory and are renamed to a fixed name.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory4 implements ThreadFactory
{
    public final Object delegate;

    public final int kind;

    public NamedThreadFactory4(AppMeasurementManager manager)
    {
        this.kind = 1;
        this.delegate = Executors.defaultThreadFactory();
    }

    public NamedThreadFactory4(ConsentWorkerPool pool)
    {
        this.kind = 0;
        this.delegate = pool;
    }

    @Override
    public final Thread newThread(Runnable runnable)
    {
        int kind = this.kind;
        Object delegate = this.delegate;
        switch(kind)
        {
            case 0:
            {
                ConsentWorkerPool pool = (ConsentWorkerPool) delegate;
                AtomicInteger counter = pool.workerCount;
                Thread thread = new Thread(runnable, ConcatHelpers.concatIntString(counter.getAndIncrement(), "Google consent worker #"));
                // Only the newest thread is kept, and only weakly, so the pool does not keep
                // finished threads alive.
                pool.lastWorker = new WeakReference<>(thread);
                return thread;
            }
            default:
            {
                Thread thread = ((ThreadFactory) delegate).newThread(runnable);
                thread.setName("ScionFrontendApi");
                return thread;
            }
        }
    }
}
