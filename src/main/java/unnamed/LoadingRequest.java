package unnamed;

/**
 * A load whose progress is shown on an overlay: status 0 means the load is done (the overlay is
 * hidden), any other status that it is still running (the overlay is faded in once).
 */
public final class LoadingRequest {
    public final LoadingView overlay;
    public int status;

    public LoadingRequest(LoadingView overlay, int status) {
        this.overlay = overlay;
        this.status = status;
    }
}
