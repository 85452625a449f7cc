package unnamed;

import java.util.List;

/**
 * A product the store offers, with its offers (each a sequence of pricing phases).
 */
public final class ProductInfo {
    public final String productId;
    public final String productType;
    public final List<OfferInfo> offers;

    public ProductInfo(String productId, String productType, List<OfferInfo> offers) {
        this.productId = productId;
        this.productType = productType;
        this.offers = offers;
    }
}
