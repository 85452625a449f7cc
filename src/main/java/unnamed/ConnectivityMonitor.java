package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * Watches for the first frame or the network on behalf of its owner. The retro skin page's
 * monitor (host) is closed when the page is destroyed and then posts nothing more; the image
 * loader's monitor (no host) marks done when the first frame has been drawn and forgets the
 * views it was waiting on.
 */
public final class ConnectivityMonitor {
    public final HostCallback host;
    public final Set pendingViews = new HashSet();
    public boolean closed;
    public boolean done;

    public ConnectivityMonitor() {
        this.host = null;
    }

    public ConnectivityMonitor(HostCallback host) {
        this.host = host;
    }
}
