/*
 * Runnable whose action code picks the work on a PendingCall. Code 0 half-closes the call's sheet.
 * Any other code removes the call from its channel's pending-call set; when that set becomes
 * empty, it marks the pending-calls object not in use, sets the set to null and, if the channel is
 * already closed, publishes the close event.
 */
package unnamed;

import java.util.Collection;

public final class CallbackRunnable3 implements Runnable
{
    public final int action;
    public final PendingCall owner;
    public CallbackRunnable3(PendingCall owner, int action) {
        this.action = action;
        this.owner = owner;
    }
    
	@Override
    public void run() {
        int action = this.action;
        PendingCall owner = this.owner;
        
        switch ( action ) {
            case 0: {
                owner.sheet.halfClose();
                return;
            } 
            default: {
                ConfigSelectingChannel channel = owner.selectingChannel;
                final ConfigSelectingChannel sameChannel = owner.selectingChannel;
                final Collection<PendingCall> set = channel.channel.pendingCalls;
                // A null set means the last pending call was already removed and the set cleared,
                // so nothing is done.
                if ( set != null ) {
                    set.remove( owner );
                    if ( sameChannel.channel.pendingCalls.isEmpty() ) {
                        final ChannelImpl channelClient = sameChannel.channel;
                        channelClient.inUseStateAggregator.updateObjectInUse( channelClient.pendingCallsInUseObject, false );
                        sameChannel.channel.pendingCalls = null;
                        if ( sameChannel.channel.closed.get() ) {
                            sameChannel.channel.eventSink.publish( ChannelImpl.CLOSE_EVENT );
                        }
                    }
                }
            }
        }
    }
}
