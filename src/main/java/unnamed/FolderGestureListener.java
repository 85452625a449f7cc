package unnamed;

/**
 * What a folder view reports its open and close gestures to. No call goes through this type:
 * FolderView hands the events to the FolderGestureCallback behind it (host and item), and the
 * adapters' merged callbacks are set on icons under it.
 */
public interface FolderGestureListener {
}
