package unnamed;

/** A widget view that can be laid out at a given position and size while it is resized. */
public interface ResizableItem {
    void layoutAt(int left, int top, int width, int height);
}
