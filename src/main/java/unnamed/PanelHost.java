package unnamed;

/** Holds a value editor panel and the adapter of the list the panel's value feeds. */
public final class PanelHost {
    public final Refreshable adapter;

    public PanelHost(Refreshable adapter) {
        this.adapter = adapter;
    }
}
