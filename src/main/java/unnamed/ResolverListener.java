package unnamed;

/**
 * The name resolver's listener of a channel: results and failures for the resolver it was made
 * for are handled on the channel (BackgroundTask4 kinds 26 and 27), and reach only its helper.
 */
public final class ResolverListener {
    public final ChannelImpl channel;
    public final LbHelper helper;
    public final Object resolver;

    public ResolverListener(ChannelImpl channel, LbHelper helper, Object resolver) {
        this.channel = channel;
        this.helper = helper;
        this.resolver = resolver;
    }
}
