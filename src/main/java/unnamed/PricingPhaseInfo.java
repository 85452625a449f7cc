package unnamed;

/**
 * One pricing phase of an offer: its billing period (ISO 8601, such as "P1M"), formatted price,
 * price in micros and the ISO 4217 code of its currency.
 */
public final class PricingPhaseInfo {
    public final String periodLabel;
    public final String priceLabel;
    public final long priceMicros;
    public final String currencyCode;

    public PricingPhaseInfo(String periodLabel, String priceLabel, long priceMicros, String currencyCode) {
        this.periodLabel = periodLabel;
        this.priceLabel = priceLabel;
        this.priceMicros = priceMicros;
        this.currencyCode = currencyCode;
    }
}
