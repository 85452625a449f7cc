package unnamed;

/**
 * Stores the launcher style picked (or restored by undo) on the home-screen settings page, from
 * the serial executor, unless a later switch (FragmentHost.switchSeq) has come after it.
 */
public final class StyleSwitchTask implements Runnable {
    public final FragmentHost host;
    public final int token;
    public final int styleId;
    public final int previousStyleId;

    public StyleSwitchTask(FragmentHost host, int token, int styleId, int previousStyleId) {
        this.host = host;
        this.token = token;
        this.styleId = styleId;
        this.previousStyleId = previousStyleId;
    }

    @Override
    public void run() {
        if (token != FragmentHost.switchSeq) {
            return;
        }
        CacheStore.getInstance().putNow(styleId, host.styleRepository.launcherStyle.key);
        Logger5.logMessage("HomeScreenConfig", "launcher style " + previousStyleId + " -> " + styleId, false);
    }
}
