package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts outstanding operations down from a start value and runs the completion task once, on the
 * thread of the countDown call that reaches zero. Further countDown calls do nothing. A counter
 * that starts at zero never runs the task, since no countDown reaches zero.
 */
public final class CompletionCounter {
    public final AtomicInteger remaining;
    public final Runnable onComplete;

    public CompletionCounter(int count, Runnable onComplete) {
        this.remaining = new AtomicInteger(count);
        this.onComplete = onComplete;
    }

    public final void countDown() {
        while (true) {
            int current = remaining.get();
            if (current <= 0) return;
            if (remaining.compareAndSet(current, current - 1)) {
                if (current == 1 && onComplete != null) {
                    onComplete.run();
                }
                return;
            }
        }
    }

    public final int getCount() {
        return Math.max(0, remaining.get());
    }
}
