package unnamed;

import android.text.TextUtils;

/** A purchase that waits to be confirmed: its token and the product it is for. */
public final class PendingPurchase {
    public final String token;
    public final String productName;

    public PendingPurchase(String token, String productName) {
        this.token = token;
        this.productName = productName;
    }

    public final boolean isValid() {
        return !TextUtils.isEmpty(token) && !TextUtils.isEmpty(productName);
    }
}
