package unnamed;

/** The link between a subscriber and its source: ask for n more items, or stop. */
public interface SubscriptionControl {
    void request(long n);

    void cancel();
}
