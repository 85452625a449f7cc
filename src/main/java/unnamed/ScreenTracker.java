package unnamed;

import android.os.Bundle;

/**
 * Measurement stand-in: the screen tracking of the analytics component held in context. A screen
 * change (RunnableTask2 6) is logged with its screen_view event; nothing is sent anywhere.
 */
public final class ScreenTracker {
    /** The measurement component (a ComponentContext2). */
    public Object context;

    public final void trackScreen(PendingItem previous, PendingItem current, long time, boolean manual, Bundle event) {
        ComponentContext2 component = (ComponentContext2) this.context;
        LogService log = component.logService;
        ComponentContext2.checkInitialized(log);
        log.logger.logValues(current == null ? null : current.name, event, "Logging screen view. screen, event");
    }
}
