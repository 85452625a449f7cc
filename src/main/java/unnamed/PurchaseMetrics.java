package unnamed;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Builder of a billing flow request: the product params and the flow settings.
 */
public final class PurchaseMetrics {
    public final int kind;
    public BillingNavigator settings;
    public ArrayList params;

    public PurchaseMetrics(int kind) {
        this.kind = kind;
    }

    public BillingFlowRequest build() {
        ArrayList list = this.params;
        if (list == null || list.isEmpty()) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        return new BillingFlowRequest(Collections.unmodifiableList(new ArrayList(list)), this.settings);
    }
}
