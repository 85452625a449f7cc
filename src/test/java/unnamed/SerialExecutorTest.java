package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SerialExecutorTest {

    /** Mode 0: one task at a time; each finished task (its kind 15 wrapper) hands the next to the delegate. */
    @Test
    public void runsTasksOneAfterAnotherInSubmissionOrder() {
        List<Runnable> handed = new ArrayList<>();
        SerialExecutor executor = new SerialExecutor(handed::add, 0);
        List<String> ran = new ArrayList<>();
        executor.execute(() -> ran.add("a"));
        executor.execute(() -> ran.add("b"));
        executor.execute(() -> ran.add("c"));

        assertEquals(1, handed.size());
        for (int i = 0; i < handed.size(); i++) {
            handed.get(i).run();
        }
        assertEquals(Arrays.asList("a", "b", "c"), ran);
        assertEquals(3, handed.size());
    }
}
