package unnamed;

/** One card in proximity order, and whether it is the dragged card placed at the target. */
public final class ProximityEntry {
    public final Deletable card;
    public final boolean isFallback;

    public ProximityEntry(Deletable card, boolean isFallback) {
        this.card = card;
        this.isFallback = isFallback;
    }
}
