package unnamed;

import java.util.List;

/** Told of the purchases that the store reports after a purchase flow or a refresh. */
public interface PurchaseUpdateListener {
    void onPurchasesUpdated(List purchases);
}
