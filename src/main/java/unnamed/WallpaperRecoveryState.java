package unnamed;

/**
 * The state of one wallpaper recovery: the latest restore request and its id, whether a request
 * is pending, and the source mode to restore.
 */
public final class WallpaperRecoveryState {
    public final Controller controller;
    public int requestId;
    public ThemeRequest lastRequest;
    public boolean enabled = true;
    public boolean pending;
    public boolean flag;
    public int mode;
    public WallpaperRecoveryView view;

    public WallpaperRecoveryState(Controller controller) {
        this.controller = controller;
    }

    /**
     * Starts a new request: older results no longer match.
     */
    public int begin(ThemeRequest request, WallpaperRecoveryView view) {
        this.lastRequest = request;
        this.view = view;
        this.pending = true;
        this.flag = true;
        return ++requestId;
    }

    /**
     * Whether a result for id, shown in view, belongs to the latest request.
     */
    public boolean matches(int id, WallpaperRecoveryView view) {
        return enabled && id == requestId && this.view == view && view != null && !view.dismissed;
    }

    /**
     * Drops the latest request and deletes its copy.
     */
    public void reset() {
        ThemeRequest request = lastRequest;
        lastRequest = null;
        pending = false;
        if (request != null) {
            request.release();
        }
    }

    /**
     * Shows the restored state.
     */
    public void restore() {
        WallpaperRecoveryView shown = view;
        if (shown != null) {
            shown.inProgress = false;
            shown.setRecoveryMode(false);
        }
        controller.refresh();
    }

    public interface Controller {
        boolean isReady();

        void refresh();
    }
}
