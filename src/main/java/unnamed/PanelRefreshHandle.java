package unnamed;

/** The pending refresh of one panel (target). */
public final class PanelRefreshHandle extends RefreshHandle {
    public final Refreshable target;

    public PanelRefreshHandle(Refreshable target) {
        this.target = target;
    }
}
