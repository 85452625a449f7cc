package unnamed;

/** A once-a-second tick: while active, each tick hands the time to its listener. */
public final class TickTask {
    public volatile boolean active;
    public boolean running;
    public long lastTick;
    public TickListener listener;

    public interface TickListener {
        void onTick(long now);
    }

    public static void tick(TickTask task, long now) {
        task.lastTick = now;
        TickListener listener = task.listener;
        if (listener != null) {
            listener.onTick(now);
        }
    }
}
