package unnamed;

/** Stand-in for a Google SDK's Dagger part built over the component builder's slots. */
public final class BuilderTask {
    public BuilderTask(int kind, SlotHolder holder) {
    }
}
