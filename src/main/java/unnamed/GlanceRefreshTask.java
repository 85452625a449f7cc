package unnamed;

/** Refresh of a glance page: its owner (the GlanceModule) gets the refreshed metadata. */
public final class GlanceRefreshTask {
    public final Object owner;

    public GlanceRefreshTask(Object owner) {
        this.owner = owner;
    }
}
