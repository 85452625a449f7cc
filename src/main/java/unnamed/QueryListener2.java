package unnamed;

import java.util.List;

/**
 * Told the purchases a store query found, with the store's result.
 */
public interface QueryListener2 {
    void onPurchasesLoaded(BillingResult result, List purchases);
}
