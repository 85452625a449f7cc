/*
 * Stores each new state into the owning BatteryMediaSource and, when a host listener is set, tells
 * it the MUSIC tile changed. The state is written first, so the host sees the new value when
 * notified.
 */
package unnamed;

public final class MusicStateListener implements StateChangeListener {
    public final BatteryMediaSource owner;

    public MusicStateListener(BatteryMediaSource owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(SearchResultCollector searchResultCollector) {
        BatteryMediaSource source = this.owner;
        source.state = searchResultCollector;
        LauncherHost3 host = source.listener;
        if (host != null) {
            host.notifyTileChanged(TileKind.MUSIC);
        }
    }
}
