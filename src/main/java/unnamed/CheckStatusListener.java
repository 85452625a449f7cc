package unnamed;

/**
 * Told when a product card is chosen. The card reaches the paywall through the listener (a
 * PurchaseCallback holding the RevenueActivity) and asks it to select the card.
 */
public interface CheckStatusListener {
}
