package unnamed;

/** A purchase shown in the restore list. */
public final class PurchaseEntry {
    public final PurchaseRecord record;

    public PurchaseEntry(PurchaseRecord record) {
        this.record = record;
    }
}
