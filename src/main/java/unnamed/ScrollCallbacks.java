package unnamed;

/**
 * Told by a RecyclerHeaderController when the header's collapse offset changes.
 */
public interface ScrollCallbacks {
    void onOffsetChanged(int offset);
}
