/*
 * Holds a HeaderBlock and a FeedSource in final fields set only by the constructor.
 */
package unnamed;

public final class PairHolder {
    public final HeaderBlock first;
    public final FeedSource second;

    public PairHolder(HeaderBlock first, FeedSource second) {
        this.first = first;
        this.second = second;
    }
}
