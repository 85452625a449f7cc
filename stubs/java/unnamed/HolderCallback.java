package unnamed;

/** Stand-in for a Google SDK's Dagger callback part built over the component builder's slots. */
public final class HolderCallback {
    public final int kind;
    public final SlotHolder holder;

    public HolderCallback(int kind, SlotHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }
}
