/*
 * Immutable record that pairs an alarm's trigger time in milliseconds with its PendingIntent, its
 * listener and its DeferredTask4 callback; it holds the references and does no work itself.
 */
package unnamed;

import android.app.PendingIntent;

import java.util.function.Consumer;

public final class AlarmEntry {
    public final DeferredTask4 callback;
    public final PendingIntent intent;
    public final Consumer listener;
    public final long triggerTimeMillis;

    public AlarmEntry(Consumer consumer, long j, PendingIntent pendingIntent, DeferredTask4 deferredTask4) {
        this.listener = consumer;
        this.triggerTimeMillis = j;
        this.intent = pendingIntent;
        this.callback = deferredTask4;
    }
}
