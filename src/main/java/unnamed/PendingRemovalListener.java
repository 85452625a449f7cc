/*
 * NetworkStateListener that restarts unfinished requests tracked by an AppController when
 * connectivity returns. Under the LoadManager's lock, it clears each request that is neither
 * complete nor cleared. It then begins the request at once, or adds it to the controller's state
 * set while the controller is suppressed. A false event does nothing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class PendingRemovalListener implements NetworkStateListener {
    public final LoadManager owner;
    public final AppController state;

    public PendingRemovalListener(LoadManager loadManager, AppController appController) {
        this.owner = loadManager;
        this.state = appController;
    }

    @Override // unnamed.NetworkStateListener
    public final void onChanged(boolean connected) {
        if (connected) {
            // The lock is held on the owner while the list from ContentUtils.filterNonNull over
            // the view set is walked and each request is cleared and restarted.
            synchronized (this.owner) {
                AppController appController = this.state;
                // Restart every request that is neither finished nor cleared
                for (LoadRequest item : (ArrayList<LoadRequest>) ContentUtils.filterNonNull((Set) appController.view)) {
                    if (!item.isComplete() && !item.isCleared()) {
                        item.clear();
                        // The request is always cleared first, so while suppressed it is parked in
                        // the state set instead of running.
                        if (!appController.suppressed) {
                            item.begin();
                        } else {
                            ((HashSet) appController.state).add(item);
                        }
                    }
                }
            }
        }
    }
}
