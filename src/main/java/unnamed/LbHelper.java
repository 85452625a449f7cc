package unnamed;

/**
 * The channel's side of its balancer: the balancer reports its state and picker here, and the
 * channel keeps the latest.
 */
public final class LbHelper {
    public final ChannelImpl channel;
    public final AutoLoadBalancer autoBalancer;
    public ClientRequest state = ClientRequest.IDLE;
    public Object picker;

    public LbHelper(ChannelImpl channel, Object defaultPolicy) {
        this.channel = channel;
        this.autoBalancer = new AutoLoadBalancer(this, defaultPolicy);
    }

    /**
     * Ignored once the channel has moved on to another helper.
     */
    public final void updateBalancingState(ClientRequest newState, Object newPicker) {
        if (channel.lbHelper != this) {
            return;
        }
        this.state = newState;
        this.picker = newPicker;
        channel.channelLogger.logFormatted("Entering {0} state with picker: {1}", new Object[]{newState, newPicker}, 2);
    }
}
