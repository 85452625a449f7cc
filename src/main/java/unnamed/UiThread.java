package unnamed;

import android.os.Looper;

/**
 * The main (UI) thread: one shared handler on the main looper that runs what is posted to it,
 * and checks of the current thread. Its class also names the main-thread executor qualifier.
 */
public final class UiThread {
    public static final MainHandler INSTANCE = new MainHandler(Looper.getMainLooper(), 0);

    private UiThread() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Throws IllegalStateException off the main thread. */
    public static void assertMainThread() {
        if (!isMainThread()) {
            throw new IllegalStateException("Must be called on the main thread");
        }
    }

    public static void post(Runnable task) {
        INSTANCE.post(task);
    }

    public static void postDelayed(Runnable task, long delayMs) {
        INSTANCE.postDelayed(task, delayMs);
    }

    /** Runs the task now when already on the main thread, else posts it there. */
    public static void runOnUi(Runnable task) {
        if (isMainThread()) {
            task.run();
        } else {
            post(task);
        }
    }

    public static void removeCallbacks(Runnable task) {
        INSTANCE.removeCallbacks(task);
    }

}
