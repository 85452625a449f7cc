/*
 * Pairs a BroadcastReceiver with its IntentFilter and two flags, registered and dead. toString
 * prints the receiver and filter, and appends DEAD only once the dead flag is set.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

public final class ReceiverRecord {
    public final IntentFilter filter;
    public final BroadcastReceiver receiver;
    public boolean dead;
    public boolean registered;

    public ReceiverRecord(BroadcastReceiver receiver, IntentFilter filter) {
        this.filter = filter;
        this.receiver = receiver;
    }

    @Override
    public final String toString() {
        // Sized at 128 characters as an initial capacity hint.
        StringBuilder builder = new StringBuilder(128);

        builder.append("Receiver{");
        builder.append(receiver);
        builder.append(" filter=");
        builder.append(filter);
        if (dead) {
            builder.append(" DEAD");
        }
        builder.append("}");

        return builder.toString();
    }
}
