package unnamed;

/**
 * What a metro tile shows its content from: listeners subscribe to changes, and each tile of the
 * kind asks for its count and for the content at an index. The tile content registry
 * (WeatherCache) takes it as a TileProvider: attach, detach and getItemCount are these.
 */
public interface TileSource extends TileProvider {

    void subscribe(LauncherHost3 listener);

    void unsubscribe();

    void refreshIfPending();

    TileKind getKind();

    int getTileCount(MetroTile tile);

    TileContent getContent(MetroTile tile);

    TileContent getContentAt(MetroTile tile, int index);

    @Override
    default void attach(LauncherHost3 host) {
        subscribe(host);
    }

    @Override
    default void detach() {
        unsubscribe();
    }

    @Override
    default int getItemCount(MetroTile tile) {
        return getTileCount(tile);
    }
}
