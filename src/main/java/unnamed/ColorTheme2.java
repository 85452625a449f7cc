package unnamed;

/**
 * A small object of many roles; the kind given at construction tells which one.
 * <ul>
 * <li>24: the wall clock of the event transport (StateHolder2's EventStore, RewardRequest's
 * TransportRuntime and ThemeInstaller's SchedulerConfig take it beside the uptime clock
 * AdEventListener(22)).</li>
 * <li>7: the image loader registry's default multi-loader factory (TaggedHolder.DEFAULT_PRIMARY);
 * 13: RequestManagerRetriever's default request-manager factory; 14: an entry of Renderer's key
 * history; 20, 27, 28: shared instances that their holders keep (SharedPools, WorkspaceManager,
 * ThemeInstaller.newBuffer).</li>
 * </ul>
 */
public final class ColorTheme2 implements Clock {
    public final int kind;

    public ColorTheme2(int kind) {
        this.kind = kind;
    }

    /** Milliseconds of wall time (kind 24; no other kind is used as a clock). */
    @Override
    public long getTime() {
        return System.currentTimeMillis();
    }
}
