package unnamed;

/** Stand-in for a Google SDK's Dagger part built over the component builder's slots. */
public final class BuilderTask {
    public final int kind;
    public final SlotHolder holder;

    public BuilderTask(int kind, SlotHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }
}
