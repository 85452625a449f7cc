package unnamed;

/**
 * The purchase offer of a one-time ("inapp") product: its token, its formatted price, the price in
 * micros and the ISO 4217 code of its currency.
 */
public final class InAppInfo {
    public final String offerToken;
    public final String formattedPrice;
    public final long priceMicros;
    public final String currencyCode;

    public InAppInfo(String offerToken, String formattedPrice, long priceMicros, String currencyCode) {
        this.offerToken = offerToken;
        this.formattedPrice = formattedPrice;
        this.priceMicros = priceMicros;
        this.currencyCode = currencyCode;
    }
}
