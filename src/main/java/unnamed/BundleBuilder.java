package unnamed;

/** Edits one bundle of a measurement batch (part of the analytics stand-in), as BatchBuilder does a batch. */
public final class BundleBuilder {
    public BatchEntryBuilder instance;
    private boolean built;

    public BundleBuilder(BatchEntryBuilder instance) {
        this.instance = instance;
    }

    public void copyOnWrite() {
        if (built) {
            BatchEntryBuilder copy = new BatchEntryBuilder();
            copy.uploadTimestamp = instance.uploadTimestamp;
            copy.events = instance.events;
            instance = copy;
            built = false;
        }
    }

    public BatchEntryBuilder build() {
        built = true;
        return instance;
    }
}
