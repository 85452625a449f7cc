/*
 * Gives subchannel callers access to a ChannelCore's config, scheduler and sync context. Every
 * mutating call first checks that it runs inside that context, then queues its work on the same
 * context instead of acting at once.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public final class SubchannelHelper extends AppUtils2 {
    public final ChannelCore channel;
    public TaggedHolder picker;

    public SubchannelHelper(ChannelCore channel) {
        this.channel = channel;
    }

    @Override
    public final void handleMessage(ClientRequest newState, ConfigFactory newPicker) {
        SyncContext delegate = this.channel.delegate;
        // The context check comes before the null checks, so a call from the wrong thread fails
        // even with valid arguments.
        delegate.throwIfNotInThisContext();
        Checks.checkNotNull(newState, "newState");
        Checks.checkNotNull(newPicker, "newPicker");
        // The state change is queued as a task, so callers see it applied only after the current
        // context work.
        delegate.execute(new TaskRunner2(this, newPicker, newState, 13));
    }

    @Override
    public final MathUtils createSession(ClientConfig args) {
        this.channel.delegate.throwIfNotInThisContext();
        boolean running;
        if (!this.channel.terminating) {
            running = true;
        } else {
            running = false;
        }

        // Guava's checkState throws IllegalStateException with this message once the channel is
        // terminating.
        com.google.common.base.Preconditions.checkState(running, "Channel is being terminated");
        return new ChannelSubchannel(this.channel, args);
    }

    @Override
    public final ConfigProvider getConfig() {
        return this.channel.config;
    }

    @Override
    public final ScheduledExecutorService getScheduler() {
        return this.channel.scheduler;
    }

    @Override
    public final SyncContext getDelegate() {
        return this.channel.delegate;
    }

    /**
     * Like handleMessage, this checks the context and queues its work rather than running it
     * inline.
     */
    @Override
    public final void reset() {
        SyncContext delegate = this.channel.delegate;
        delegate.throwIfNotInThisContext();
        delegate.execute(new TaskRunnable4(12, this));
    }
}
