/*
 * Static thread helpers built in one static initializer: a main-looper handler, a background
 * HandlerThread handler, a cached pool and a parallel pool, a serial executor and a JaxScheduler
 * handler thread. The methods route runnables to these targets, and runOnMain runs inline when
 * already on the main thread. Thread checks report only when the app reports itself not
 * debuggable. Most later methods are aliases that forward to one core method.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.WeakHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ThreadUtils {
    public static ThreadPoolExecutor sharedExecutor;
    public static LinkedBlockingQueue sharedQueue;
    public static final Handler mainPoster;
    public static final ExecutorHolder mainHandler;
    public static final ExecutorHolder workerHandler;
    /**
     * Weak keys let entries vanish once a runnable is otherwise unreachable; this class only
     * overwrites existing entries and never adds new ones.
     */
    public static final WeakHashMap pendingRunnables;
    public static final ThreadPoolExecutor cachedPool;
    public static final SerialExecutor serialExecutor;
    public static final ThreadPoolExecutor parallelPool;
    public static final Handler jaxHandler;
    public static final NamedThreadFactory2 threadFactory;

    static {
        mainHandler = new ExecutorHolder(Looper.getMainLooper());
        final HandlerThread handlerThread = new HandlerThread("UiThreadHelper", -2);
        // The thread is started before getLooper, since getLooper on an unstarted HandlerThread
        // returns null.
        handlerThread.start();
        workerHandler = new ExecutorHolder(handlerThread.getLooper());
        // mainPoster is the same Handler as mainHandler's, so posts through either share one
        // queue.
        mainPoster = ThreadUtils.mainHandler.handler;
        pendingRunnables = new WeakHashMap();
        final FallbackRejectionHandler rejectedExecutionHandler = new FallbackRejectionHandler();
        threadFactory = new NamedThreadFactory2(2);
        // With a SynchronousQueue, tasks are handed directly to threads, so a task that finds
        // every thread busy goes to the rejection handler. The maximum is half the processors plus
        // one, at least 2; for example, 8 processors give 5.
        cachedPool = new ThreadPoolExecutor(1, Math.max(Runtime.getRuntime().availableProcessors() / 2, 1) + 1, 7L, TimeUnit.SECONDS, new SynchronousQueue(), ThreadUtils.threadFactory);
        ThreadUtils.cachedPool.setRejectedExecutionHandler(rejectedExecutionHandler);
        serialExecutor = new SerialExecutor();
        // No core threads and a 15 s keep-alive; the maximum is twice the processors, at least 4,
        // so 8 processors give 16 and 1 processor gives 4. It shares the thread factory and
        // rejection handler with the cached pool.
        parallelPool = new ThreadPoolExecutor(0, Math.max(Runtime.getRuntime().availableProcessors() * 2, 4), 15L, TimeUnit.SECONDS, new SynchronousQueue(), ThreadUtils.threadFactory, rejectedExecutionHandler);
        final HandlerThread handlerThread2 = new HandlerThread("JaxScheduler", 10);
        handlerThread2.start();
        jaxHandler = new Handler(handlerThread2.getLooper());
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public static void postToMain(final Runnable runnable) {
        ThreadUtils.mainPoster.post(runnable);
    }

    public static void runOnMain(final Runnable runnable) {
        // On the main thread the runnable runs synchronously before this returns; postToMain
        // always queues, even from the main thread.
        if (isMainThread()) {
            runnable.run();
        } else {
            ThreadUtils.mainPoster.post(runnable);
        }
    }

    /** The name most callers use for runOnMain. */
    public static void runOnMainThread(final Runnable runnable) {
        runOnMain(runnable);
    }

    public static void runOnMainDelayed(final Runnable runnable, final long n) {
        // A zero or negative delay goes through runOnMain, so on the main thread it runs at once
        // rather than after queued messages.
        if (n <= 0L) {
            runOnMain(runnable);
        } else {
            ThreadUtils.mainPoster.postDelayed(runnable, n);
        }
    }

    public static void executeParallel(final Runnable runnable) {
        ThreadUtils.parallelPool.execute(runnable);
    }

    public static void executeCached(final Runnable runnable) {
        ThreadUtils.cachedPool.execute(runnable);
    }

    public static void executeSerial(final Runnable runnable) {
        ThreadUtils.serialExecutor.execute(runnable);
    }

    public static void postJaxDelayed(final Runnable runnable, final long n) {
        // The LoadRunnable wrapper is what gets queued. cancelRunnable acts only on the main
        // handler, so it does not remove tasks posted here.
        ThreadUtils.jaxHandler.postDelayed(new LoadRunnable(12, runnable), n);
    }

    public static void assertMainThread() {
        // A wrong thread is reported, not thrown, and only when isNotDebuggable returns true.
        if (CoreApplication.instance.isNotDebuggable() && !isMainThread()) {
            ErrorReporter5.report("I should run on main thread.");
        }
    }

    public static void assertBackgroundThread() {
        if (CoreApplication.instance.isNotDebuggable() && isMainThread()) {
            ErrorReporter5.report("I should run on sub thread");
        }
    }

    public static void cancelRunnable(final Runnable runnable) {
        // Null is ignored. removeCallbacks drops both immediate and delayed posts of this runnable
        // on the main handler only.
        if (runnable != null) {
            ThreadUtils.mainPoster.removeCallbacks(runnable);
            if (ThreadUtils.pendingRunnables.containsKey(runnable)) {
                ThreadUtils.pendingRunnables.put(runnable, false);
            }
        }
    }

    // The other names callers use for the methods above.

    public static void post(final Runnable runnable) {
        postToMain(runnable);
    }

    public static void postMain(final Runnable runnable) {
        postToMain(runnable);
    }

    public static void postToMainThread(final Runnable runnable) {
        postToMain(runnable);
    }

    public static void runLater(final Runnable runnable) {
        postToMain(runnable);
    }

    public static void runOnUiThread(final Runnable runnable) {
        runOnMain(runnable);
    }

    public static void postDelayed(final Runnable runnable, final long n) {
        runOnMainDelayed(runnable, n);
    }

    public static void postDelayedOnMain(final Runnable runnable, final long n) {
        runOnMainDelayed(runnable, n);
    }

    public static void postToMainDelayed(final Runnable runnable, final long n) {
        runOnMainDelayed(runnable, n);
    }

    public static void postDelayedScheduled(final Runnable runnable, final long n) {
        postJaxDelayed(runnable, n);
    }

    public static void postDelayedOnWorker(final Runnable runnable, final long n) {
        // Unlike the main-thread delay helpers, a zero delay here still posts to the worker thread
        // instead of running inline.
        ThreadUtils.workerHandler.handler.postDelayed(runnable, n);
    }

    public static void execute(final Runnable runnable) {
        executeCached(runnable);
    }

    public static void executeBackground(final Runnable runnable) {
        executeCached(runnable);
    }

    public static void runAsync(final Runnable runnable) {
        executeCached(runnable);
    }

    public static void runInBackground(final Runnable runnable) {
        executeCached(runnable);
    }

    public static void cancel(final Runnable runnable) {
        cancelRunnable(runnable);
    }

    public static void removeCallbacks(final Runnable runnable) {
        cancelRunnable(runnable);
    }

    public static void checkMainThread() {
        assertMainThread();
    }

    public static void checkWorkerThread() {
        assertBackgroundThread();
    }

    /**
     * Each runnable is cancelled in order, and null elements are skipped by cancelRunnable; an
     * empty array does nothing.
     */
    public static void cancelAll(final Runnable... array) {
        final int length = array.length;
        int i = 0;
        int n = 0;
        while (i < length) {
            cancelRunnable(array[n]);
            ++n;
            ++i;
        }
    }
}
