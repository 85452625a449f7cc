package unnamed;

import org.chromium.net.CronetEngine;

/** Opens URL connections through its engine (MultiTaskAction kind 2). */
public final class ConnectionOpener {
    public final CronetEngine factory;

    public ConnectionOpener(CronetEngine factory) {
        this.factory = factory;
    }
}
