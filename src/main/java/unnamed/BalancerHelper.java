package unnamed;

/**
 * The helper that a channel hands its load balancer; updates from a helper that is no longer the
 * channel's active one are dropped.
 */
public final class BalancerHelper {
    public final ChannelController channel;

    public BalancerHelper(ChannelController channel) {
        this.channel = channel;
    }
}
