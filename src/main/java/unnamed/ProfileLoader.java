package unnamed;

/**
 * The desk's profile load in flight (LauncherLayout.profileLoader). Destroying the layout cancels
 * it and bumps generation, so a result that arrives later is dropped.
 */
public final class ProfileLoader {
    public volatile boolean cancelled;
    public int generation;
}
