package unnamed;

/**
 * A refresh run later: a deferred-refresh view refreshes now (kind 1), the featured themes panel
 * lists its themes again (kind 0).
 */
public final class RefreshRunnable implements Runnable {
    public final Object owner;
    public final int kind;

    public RefreshRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (owner instanceof DeferredRefreshView) {
            ((DeferredRefreshView) owner).refreshNow();
        } else if (owner instanceof FeaturedThemesPanel) {
            ((FeaturedThemesPanel) owner).populateThemes();
        }
    }
}
