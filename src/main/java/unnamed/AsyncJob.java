/*
 * Interface for a cancellable asynchronous job that yields a value, can be awaited or resumed with
 * a continuation, and exposes a channel.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface AsyncJob extends Source {
    ChannelDefaults EMPTY = ChannelDefaults.INSTANCE;
    
    void cancel(CancellationException cause);

      Object getValue();

    ChannelReceiver iterator();
    
    Object await(Continuation continuation);

      TypedHolder getChannel();

    Object resume(Continuation handle);
}
