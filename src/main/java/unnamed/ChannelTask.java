package unnamed;

/**
 * A channel call posted to the main thread, chosen by kind. Kind 1: the channel's window stops
 * showing (Channel2.setShowing must run on the main thread).
 */
public final class ChannelTask implements Runnable {
    public final Channel2 channel;
    public final int kind;

    public ChannelTask(Channel2 channel, int kind) {
        this.channel = channel;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            channel.setShowing(false);
        }
    }
}
