package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskRunnable9Test {

    /** Kind 22 (AppListManager's delayed purge) runs a pending task once, and not after cancelRunnable. */
    @Test
    public void delayedTaskRunsOnceUnlessCancelled() {
        AtomicInteger runs = new AtomicInteger();
        Runnable task = runs::incrementAndGet;
        ThreadUtils.pendingRunnables.put(task, Boolean.TRUE);
        TaskRunnable9 delayed = new TaskRunnable9(22, task);
        delayed.run();
        delayed.run();
        assertEquals(1, runs.get());

        ThreadUtils.pendingRunnables.put(task, Boolean.TRUE);
        ThreadUtils.cancelRunnable(task);
        new TaskRunnable9(22, task).run();
        assertEquals(1, runs.get());
    }
}
