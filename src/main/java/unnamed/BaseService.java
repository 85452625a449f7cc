package unnamed;

/**
 * A controller that serves one launcher window (SearchPanelController, made by the page's
 * ServiceInjector with the window's activity). Its users read that activity under three names.
 */
public abstract class BaseService {
    public final WindowHost activity;
    public final WindowHost activityContext;
    public final WindowHost context;

    public BaseService(WindowHost activity) {
        this.activity = activity;
        this.activityContext = activity;
        this.context = activity;
    }

    /** Drops the cached screen size; the subclass decides what "unknown" falls back to. */
    public void resetScreenSize() {
    }

    /** The window is paused. */
    public void onPause() {
    }
}
