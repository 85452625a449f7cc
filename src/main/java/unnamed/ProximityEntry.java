package unnamed;

/** One card in proximity order, and whether it is the dragged card placed at the target. */
public final class ProximityEntry {
    public final DraggableCard card;
    public final boolean isFallback;

    public ProximityEntry(DraggableCard card, boolean isFallback) {
        this.card = card;
        this.isFallback = isFallback;
    }
}
