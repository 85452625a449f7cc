package unnamed;

/**
 * The home event handed along with the work it starts: a kind (0 for the migration the desk model
 * queues while it loads) or the object that raised it (LauncherLayout's page manager, for the
 * launch tracker). The receivers keep it as it is.
 */
public final class HomeEvent {
    /** LoadResult kinds a first-run page reacts to: 0 while the model loads, -1 once the app list is loaded (AppManager). */
    public static final int INTRO_EVENT = 0;
    public static final int SUCCESS_EVENT = -1;
    public final int kind;
    public final Object source;

    public HomeEvent(int kind) {
        this.kind = kind;
        this.source = null;
    }

    public HomeEvent(Object source) {
        this.kind = -1;
        this.source = source;
    }
}
