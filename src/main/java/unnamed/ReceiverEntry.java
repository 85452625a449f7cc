package unnamed;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

/**
 * A receiver registered with the local broadcast manager and the filter it was registered with.
 * broadcasting marks it while a broadcast is being matched; dead once it is unregistered.
 */
public final class ReceiverEntry {
    public final BroadcastReceiver receiver;
    public final IntentFilter filter;
    public boolean broadcasting;
    public boolean dead;

    public ReceiverEntry(BroadcastReceiver receiver, IntentFilter filter) {
        this.receiver = receiver;
        this.filter = filter;
    }

    @Override
    public String toString() {
        return "Receiver{" + receiver + " filter=" + filter + (dead ? " DEAD}" : "}");
    }
}
