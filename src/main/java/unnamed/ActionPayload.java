package unnamed;

/** A decoded wallpaper for a presenter; the request id tells a stale result from the current one. */
public final class ActionPayload {
    public final Object presenter;
    public final int requestId;
    public final Object sourceBitmap;

    public ActionPayload(Object presenter, int requestId, Object sourceBitmap) {
        this.presenter = presenter;
        this.requestId = requestId;
        this.sourceBitmap = sourceBitmap;
    }
}
