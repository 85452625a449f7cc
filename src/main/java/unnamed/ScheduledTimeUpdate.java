package unnamed;

import java.util.function.LongConsumer;

/** Sets a schedule entry's new time off the main thread, then hands the time to the caller there. */
public final class ScheduledTimeUpdate implements Runnable {
    public final MetroScreen screen;
    public final boolean enabled;
    public final ScheduleEntry entry;
    public final long time;
    public final LongConsumer callback;

    public ScheduledTimeUpdate(MetroScreen screen, boolean enabled, ScheduleEntry entry, long time, LongConsumer callback) {
        this.screen = screen;
        this.enabled = enabled;
        this.entry = entry;
        this.time = time;
        this.callback = callback;
    }

    @Override
    public final void run() {
        synchronized (entry) {
            entry.time = time;
            entry.enabled = enabled;
        }
        ThreadUtils.runOnMain(() -> callback.accept(time));
    }
}
