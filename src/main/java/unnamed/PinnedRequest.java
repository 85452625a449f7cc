package unnamed;

/**
 * The initial pinned-apps prompt queued for a host screen once the app database is ready; the
 * prompt is shown over that host while it is still alive.
 */
public final class PinnedRequest {
    public final WindowHost host;

    public PinnedRequest(WindowHost host) {
        this.host = host;
    }
}
