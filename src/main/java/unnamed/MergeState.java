package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Holder used in two ways.
 * <p>
 * Built with no arguments it is a plain record of loosely typed slots that its users fill and
 * read themselves: a dialog (config title, firstList message, selectedList and best buttons,
 * seenKeys action) or a media card (config track, firstList artwork, selectedList title, seenKeys
 * subtitle, best content intent, merged controller, flag active).
 * <p>
 * Built with a product config it merges billing query results: add() puts every purchased record
 * (state 1) of the app's products into safePurchases and keeps the newest in selected (with
 * preferMatching, a record of the main product beats one of the alternate product); purchased
 * records not yet acknowledged, with a token, go to recoveryCandidates once per token; and the
 * newest pending record (state 2) goes to pending.
 */
public final class MergeState {
    public Object config;
    public Object firstList;
    public Object selectedList;
    public Object seenKeys;
    public Object best;
    public Object merged;
    public boolean flag;
    public int viewType;

    public final boolean preferMatching;
    public final ArrayList safePurchases = new ArrayList();
    public final ArrayList recoveryCandidates = new ArrayList();
    public Object selected;
    public Object pending;
    private final HashSet tokens = new HashSet();

    public MergeState() {
        this.preferMatching = false;
    }

    public MergeState(Object config, boolean preferMatching) {
        this.config = config;
        this.preferMatching = preferMatching;
    }

    /** Merges one query's records; records of other products and null entries are skipped. */
    public final void add(List records) {
        if (records == null) return;
        ProductIdProvider ids = config instanceof ProductIdProvider ? (ProductIdProvider) config : null;
        for (Object item : records) {
            if (!(item instanceof PurchaseRecord)) continue;
            PurchaseRecord record = (PurchaseRecord) item;
            if (ids != null && !AppUtils3.isKnownProductId(record.productId, ids)) continue;
            if (record.purchaseState == 2) {
                pending = AppUtils3.pickLatestPurchase((PurchaseRecord) pending, record, ids);
                continue;
            }
            if (record.purchaseState != 1) continue;
            safePurchases.add(record);
            PurchaseRecord current = (PurchaseRecord) selected;
            if (current == null) {
                selected = record;
            } else if (preferMatching && ids != null
                    && AppUtils3.matchesProduct(record, ids) != AppUtils3.matchesProduct(current, ids)) {
                // Only a main-product record may replace one of the alternate product.
                if (AppUtils3.matchesProduct(record, ids)) selected = record;
            } else {
                selected = AppUtils3.pickLatestPurchase(current, record, ids);
            }
            String token = record.token;
            if (!record.acknowledged && token != null && !token.isEmpty() && tokens.add(token)) {
                recoveryCandidates.add(record);
            }
        }
    }
}
