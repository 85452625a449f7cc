package unnamed;

/**
 * A source of live content for a Metro tile: started for a host, asked for the tile's current
 * content, stopped when the tile goes.
 */
public interface MediaSource {
    void start(LauncherHost3 host);

    void stop();

    TileContent getState(MetroTile tile);

    TileKind getKind();
}
