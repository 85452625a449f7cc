package unnamed;

/**
 * What a metro tile shows its content from: listeners subscribe to changes, and each tile of the
 * kind asks for its count and for the content at an index.
 */
public interface TileSource {

    void subscribe(LauncherHost3 listener);

    void unsubscribe();

    void refreshIfPending();

    TileKind getKind();

    int getTileCount(MetroTile tile);

    TileContent getContent(MetroTile tile);

    TileContent getContentAt(MetroTile tile, int index);
}
