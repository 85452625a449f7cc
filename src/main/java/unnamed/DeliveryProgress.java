package unnamed;

/** What one flush of MacKeyParams kind 6 wrote: bytes and frames. */
public final class DeliveryProgress {
    public int totals;
    public int frames;

    public DeliveryProgress(int totals, int frames) {
        this.totals = totals;
        this.frames = frames;
    }
}
