package unnamed;

/**
 * A view whose icon stands for the item being dragged: the drag shows or hides it while the
 * floating copy is on screen.
 */
public interface SourceIconProvider {
    void setIconVisibility(boolean visible);
}
