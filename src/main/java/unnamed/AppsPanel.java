package unnamed;

/** The apps list panel: its adapter, pinned strip and window host, and the id of the latest load. */
public final class AppsPanel {
    public final Object context;
    public final AppsAdapter adapter;
    public final PinnedAppsStripView stripView;
    public final Object windowHost;
    public int requestId;

    public AppsPanel(Object context, AppsAdapter adapter, PinnedAppsStripView stripView, Object windowHost) {
        this.context = context;
        this.adapter = adapter;
        this.stripView = stripView;
        this.windowHost = windowHost;
    }
}
