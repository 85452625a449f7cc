package unnamed;

/**
 * One purchase attempt as the analytics see it: the product, the chosen offer, the screen it
 * started from, and the cache entry built from them (null when none could be built).
 */
public final class PurchaseEvent {
    public final ProductInfo product;
    public final String offerToken;
    public final String source;
    public final CacheEntryInfo entry;

    public PurchaseEvent(ProductInfo product, String offerToken, String source, CacheEntryInfo entry) {
        this.product = product;
        this.offerToken = offerToken;
        this.source = source;
        this.entry = entry;
    }
}
