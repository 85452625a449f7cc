package unnamed;

/** The owner a ThrottledStateChecker works for; kind tells the owners apart. */
public final class DataEventHolder implements StatusOwner {
    public final int kind;

    public DataEventHolder(int kind) {
        this.kind = kind;
    }
}
