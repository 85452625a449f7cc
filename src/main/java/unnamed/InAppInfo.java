package unnamed;

/**
 * The purchase offer of a one-time ("inapp") product: its token and its formatted price.
 */
public final class InAppInfo {
    public final String offerToken;
    public final String formattedPrice;
    public final long priceMicros;

    public InAppInfo(String offerToken, String formattedPrice, long priceMicros) {
        this.offerToken = offerToken;
        this.formattedPrice = formattedPrice;
        this.priceMicros = priceMicros;
    }
}
