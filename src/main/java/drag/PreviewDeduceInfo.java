package drag;

/**
 * Where an item would go while a drag is previewed on its page. index is the preview layout index
 * (-1 when there is none); deducedIndex is the cell a folder child is deduced to, and deduced marks
 * a child that the preview moves out of its place (it is hidden and skipped by placement). state is
 * the item's shown state and pending the one the preview asks for (0 idle, 1 active, -1 none).
 */
public class PreviewDeduceInfo {
    public int index = -1;
    public boolean isPreview;
    public boolean gap;
    public boolean isInDropAnimating;
    public boolean isDragging;
    public boolean deduced;
    // Passed on with deduced when the item is repositioned: the deduced move is animated.
    public boolean deducedFlag;
    public int deducedIndex = -1;
    public int state = -1;
    public int pending = -1;
    // Set when the preview takes the item off its page: its view is then recycled.
    public boolean recycling;

    /** While enabled, the preview index stands for the committed layout index. */
    public boolean isEnabled() {
        return index >= 0;
    }

    public boolean isDeduced() {
        return deducedIndex >= 0;
    }

    public boolean recycle() {
        return recycling;
    }

    /** Settles the preview when the item is bound again: the pending state becomes its state. */
    public void deduce() {
        if (pending != -1) {
            state = pending;
            pending = -1;
        }
        deduced = false;
        deducedFlag = false;
        deducedIndex = -1;
    }

    /** Clears the preview flags; the item goes back to its committed place. */
    public void reset() {
        index = -1;
        isPreview = false;
        gap = false;
        recycling = false;
        isDragging = false;
    }
}
