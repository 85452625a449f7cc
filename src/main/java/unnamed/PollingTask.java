package unnamed;

import android.view.View;

/** Repeats a task on a view every delayMillis while running is set. */
public final class PollingTask {
    public final View view;
    public final long delayMillis;
    public volatile boolean running;

    public PollingTask(View view, long delayMillis) {
        this.view = view;
        this.delayMillis = delayMillis;
    }

    public final void stop() {
        running = false;
    }
}
