package unnamed;

/**
 * Tells the tiles of one kind that their content changed.
 */
public interface TileKindNotifier {
    void refresh();
}
