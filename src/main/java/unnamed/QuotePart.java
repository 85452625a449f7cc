package unnamed;

/** One paid pricing phase of a plan: its price and its billing period as text. */
public final class QuotePart {
    public long priceMicros;
    public Object formattedPrice;
    /** The period after a price ("month" in "$0.99/month"). */
    public Object periodText;
    /** The period as a plan title ("Monthly"). */
    public Object periodTitle;
}
