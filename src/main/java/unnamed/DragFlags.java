package unnamed;

/**
 * Flags of the current drag in the launcher's touch state: handled once a target took it,
 * suppressed while overlays (the large-folder drop target) must stay hidden, resizeActive while
 * a large folder is being resized.
 */
public final class DragFlags {
    public volatile boolean handled;
    public volatile boolean suppressed;
    public volatile boolean resizeActive;
}
