package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Sorts a billing client's purchase list for one app: records of a known product id (main or
 * alternate) in state 1 go to purchased and the newest of them to latest; the last one in state 2
 * (pending) goes to pending. With mainOnly set, only the main product id counts.
 */
public final class PurchaseCollector {
    public final ProductIdProvider ids;
    public final boolean mainOnly;
    public final ArrayList purchased = new ArrayList();
    public PurchaseRecord latest;
    public PurchaseRecord pending;

    public PurchaseCollector(ProductIdProvider ids, boolean mainOnly) {
        this.ids = ids;
        this.mainOnly = mainOnly;
    }

    /** Adds the records of purchases; null entries and other products are skipped. */
    public final void collect(List purchases) {
        if (purchases == null) return;
        for (Object item : purchases) {
            if (!(item instanceof PurchaseRecord)) continue;
            PurchaseRecord record = (PurchaseRecord) item;
            boolean known = mainOnly ? AppUtils3.matchesProduct(record, ids) : AppUtils3.isKnownProductId(record.productId, ids);
            if (!known) continue;
            if (record.purchaseState == 1) {
                purchased.add(record);
                latest = AppUtils3.pickLatestPurchase(latest, record, ids);
            } else if (record.purchaseState == 2) {
                pending = record;
            }
        }
    }
}
