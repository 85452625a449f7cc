package unnamed;

/**
 * Runs a window channel call on the main thread; kind 0 dismisses the topmost window.
 */
public final class ChannelRunnable implements Runnable {
    public final Channel2 channel;
    public final int kind;

    public ChannelRunnable(Channel2 channel, int kind) {
        this.channel = channel;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.channel.showNextWindow();
    }
}
