package unnamed;

/** Stand-in for a Google SDK's Dagger callback part built over the component builder's slots. */
public final class HolderCallback {
    public HolderCallback(int kind, SlotHolder holder) {
    }
}
