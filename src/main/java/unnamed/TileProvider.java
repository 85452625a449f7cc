package unnamed;

/**
 * The source of one kind of Metro tile content (countdown, agenda, photo, ...), registered with
 * the tile content cache (WeatherCache). attach hands it the host it reports changes to, detach
 * stops it. A tile may show several pages of content: getItemCount says how many, getContentAt
 * gives each.
 */
public interface TileProvider {
    TileKind getKind();

    void attach(LauncherHost3 host);

    void detach();

    TileContent getContent(MetroTile tile);

    default TileContent getContentAt(MetroTile tile, int index) {
        return getContent(tile);
    }

    default int getItemCount(MetroTile tile) {
        return 1;
    }
}
