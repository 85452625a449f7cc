/*
 * Main-thread-only fan-out of a status change to the owner's listeners.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Forwards a status change to every listener registered with the owner.
 */
public final class ListenerBroadcaster implements StatusListener {
    public final AppController owner;

    public ListenerBroadcaster(AppController owner) {
        this.owner = owner;
    }

    @Override
    public final void notifyListeners(final boolean canRequestAds) {
        ThreadUtils.checkMainThread();
        final ArrayList<StatusListener> listenersCopy;
        // Copying under the owner's lock and calling outside it lets listeners change the set
        // during callbacks without concurrent modification errors or holding the lock.
        synchronized (owner) {
            listenersCopy = new ArrayList<>((HashSet) owner.state);
        }

        for (StatusListener callback : listenersCopy) {
            callback.notifyListeners(canRequestAds);
        }
    }
}
