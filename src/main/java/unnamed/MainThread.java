package unnamed;

import android.os.Handler;
import android.os.Looper;

public abstract class MainThread {

    /**
     * Both are created once, when the class is first loaded, and are shared by all callers.
     */
    public static final Handler mainHandler =
            new Handler(Looper.getMainLooper());
    public static final TaskQueue taskQueue = new TaskQueue();

    /**
     * Require all public functional method to be call on main thread.
     */
    public static void checkMainThread() {
        // A thread without a Looper gets null here, so it also fails the check.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Logger3.throwIllegalState("Method must be call on main thread.");
        }
    }
}
