package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * The two executors task listeners run on: immediate runs the listener on the thread that
 * completes the task, mainThread posts it to the main looper.
 */
public final class TaskExecutorsHolder {
    public static final Executor immediate = Runnable::run;
    public static final Executor mainThread = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    private TaskExecutorsHolder() {
    }
}
