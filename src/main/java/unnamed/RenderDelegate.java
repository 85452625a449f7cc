package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs the consent flow's callbacks on the main thread: every task is posted to the main
 * looper, so it runs after the caller returns even when the caller is on the main thread.
 */
public final class RenderDelegate implements Executor {
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable task) {
        this.handler.post(task);
    }
}
