package unnamed;

/** Two widgets of the home screen, by item id, that are to be stacked (the first onto the second). */
public final class WidgetPair {
    public final long firstId;
    public final long secondId;

    public WidgetPair(long firstId, long secondId) {
        this.firstId = firstId;
        this.secondId = secondId;
    }
}
