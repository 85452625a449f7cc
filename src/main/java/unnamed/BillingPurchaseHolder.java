package unnamed;

/** Holds the record a billing callback carries. */
public final class BillingPurchaseHolder {
    public final Object record;

    public BillingPurchaseHolder(Object record) {
        this.record = record;
    }
}
