package unnamed;

/**
 * A source of live content for a Metro tile: started for a host, asked for the tile's current
 * content, stopped when the tile goes. The tile content registry (WeatherCache) takes it as a
 * TileProvider: attach, detach and getContent are these.
 */
public interface MediaSource extends TileProvider {
    void start(LauncherHost3 host);

    void stop();

    TileContent getState(MetroTile tile);

    TileKind getKind();

    @Override
    default void attach(LauncherHost3 host) {
        start(host);
    }

    @Override
    default void detach() {
        stop();
    }

    @Override
    default TileContent getContent(MetroTile tile) {
        return getState(tile);
    }
}
