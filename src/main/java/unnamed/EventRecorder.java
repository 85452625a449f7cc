package unnamed;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Records consent SDK events into a per-thread queue: the event, its outcome and an optional
 * message.
 */
public final class EventRecorder {
    public final ThreadLocal<Queue<Object[]>> pendingEvents = ThreadLocal.withInitial(ArrayDeque::new);

    public final void record(Queue queue, int event, int outcome, String message) {
        queue.add(new Object[]{event, outcome, message});
    }

    /**
     * Hands back and clears what this thread recorded.
     */
    public final Object[][] drain() {
        Queue<Object[]> queue = pendingEvents.get();
        Object[][] events = queue.toArray(new Object[0][]);
        queue.clear();
        return events;
    }
}
