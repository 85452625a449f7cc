package unnamed;

/**
 * One priced phase of a subscription plan as the purchase page shows it: the price in micros,
 * the formatted price, and the period as text ("month") and as a title ("Monthly").
 */
public final class QuotePart {
    public long priceMicros;
    public String formattedPrice;
    public String periodText;
    public String periodTitle;
}
