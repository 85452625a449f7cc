package unnamed;

import android.content.Intent;

import java.util.ArrayList;

/**
 * A local broadcast waiting for delivery: the intent and the receiver entries that matched it.
 */
public final class QueuedBroadcast {
    public final Intent intent;
    public final ArrayList receivers;
    public final boolean sync;
    public final int kind;

    public QueuedBroadcast(Intent intent, ArrayList receivers, boolean sync, int kind) {
        this.intent = intent;
        this.receivers = receivers;
        this.sync = sync;
        this.kind = kind;
    }
}
