/*
 * Blocks the calling thread for the given number of milliseconds.
 */
package unnamed;

import java.util.function.LongConsumer;

public final class SleepConsumer implements LongConsumer {
    
    @Override
    public final void accept(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers can still see the interruption after the
            // early return.
            Thread.currentThread().interrupt();
        }
    }
}
