/*
 * Receiving side of a channel: cancellation, iteration, a select clause, and receiving either
 * without suspending or through a Continuation.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface ReceiveChannel extends BaseChannel {
    public static final ChannelDefaults DEFAULT_KEY = ChannelDefaults.INSTANCE;

    public void cancel(CancellationException cancellationException);

    public ChannelIterator iterator();

    StateHolder2 getSelectClause();

    Object tryReceive();

    Object receiveOrClosed(Continuation continuation);

    Object receiveWith(Continuation callback);
}
