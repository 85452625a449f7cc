package unnamed;

/** Tells whether an item, by its key, is pinned or hidden. */
public interface ItemClassifier {
    boolean isPinned(String key);

    boolean isHidden(String key);
}
