package unnamed;

import java.util.concurrent.CancellationException;

/**
 * What both sides of a channel share: closing it with a cancellation, which also cancels the
 * coroutine that runs it.
 */
public interface BaseChannel {
    void cancelWith(CancellationException cause);
}
