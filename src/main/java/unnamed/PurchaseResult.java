package unnamed;

import java.util.List;

/**
 * The outcome of a purchase query: its status, the purchased records, the record that decides
 * the state (latest or pending), and any extra value. A result built from one value (such as a
 * cached typeface) carries only that value.
 */
public final class PurchaseResult {
    public final ResultStatus status;
    public final List purchased;
    public final PurchaseRecord record;
    public final Object value;

    public PurchaseResult(ResultStatus status, List purchased, PurchaseRecord record, Object value) {
        this.status = status;
        this.purchased = purchased;
        this.record = record;
        this.value = value;
    }

    public PurchaseResult(Object value) {
        this(null, null, null, value);
    }
}
