package unnamed;

import java.util.List;

import org.json.JSONObject;

/**
 * A product the store offers, with its offers (each a sequence of pricing phases). A
 * subscription ("subs") has its offers (offerDetails names the same list); a one-time product
 * ("inapp") has its single purchase offer instead.
 */
public final class ProductInfo {
    public final String productId;
    public final String productType;
    public final List<OfferInfo> offers;
    public final InAppInfo inAppOffer;
    /**
     * The store's product JSON (its packageName tells the billing flow's package); empty when built
     * from fields.
     */
    public final JSONObject json = new JSONObject();

    public ProductInfo(String productId, String productType, List<OfferInfo> offers) {
        this(productId, productType, offers, null);
    }

    public ProductInfo(String productId, String productType, List<OfferInfo> offers, InAppInfo inAppOffer) {
        this.productId = productId;
        this.productType = productType;
        this.offers = offers;
        this.inAppOffer = inAppOffer;
    }

    /** The first subscription offer, or null when there is none. */
    public OfferInfo getFirstOffer() {
        return offers == null || offers.isEmpty() ? null : offers.get(0);
    }

    /** The one-time purchase offer; null for a subscription. */
    public InAppInfo getInAppInfo() {
        return inAppOffer;
    }
}
