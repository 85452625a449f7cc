/*
 * Stores, under each String key, a TaskRunnable13 built from kind 10, the owning MetroScreen and
 * the value cast to Runnable. A repeated key replaces the earlier task.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.function.BiConsumer;

public final class TaskMapFiller implements BiConsumer {

    public final MetroScreen owner;
    public final LinkedHashMap tasks;

    public TaskMapFiller(MetroScreen owner, LinkedHashMap tasks) {
        this.owner = owner;
        this.tasks = tasks;
    }

    @Override
    public final void accept(Object mode, Object dock) {
        Runnable connection = (Runnable) dock;
        MetroScreen owner = this.owner;
        // getClass() makes a null owner fail with a NullPointerException before anything is
        // stored.
        owner.getClass();
        TaskRunnable13 def = new TaskRunnable13(10, owner, connection);
        tasks.put((String) mode, def);
    }
}
