package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Helpers for a subscription kept in an AtomicReference. CANCELLED is the sentinel stored once the
 * subscription is cancelled or finished; its own request and cancel do nothing.
 */
public enum SubscriptionHelper implements SubscriptionControl {
    CANCELLED;

    @Override
    public void request(long n) {
    }

    @Override
    public void cancel() {
    }

    /** Stores the first subscription only; a later one, or one after cancel, is cancelled. */
    public static boolean setOnce(AtomicReference field, SubscriptionControl s) {
        if (s == null) {
            throw new NullPointerException("subscription is null");
        }
        if (field.compareAndSet(null, s)) {
            return true;
        }
        s.cancel();
        return false;
    }

    /** Swaps in CANCELLED and cancels the subscription held before, if any. */
    public static boolean cancel(AtomicReference field) {
        Object current = field.get();
        if (current != CANCELLED) {
            current = field.getAndSet(CANCELLED);
            if (current != CANCELLED) {
                if (current != null) {
                    ((SubscriptionControl) current).cancel();
                }
                return true;
            }
        }
        return false;
    }

    /** True when next may be taken: it is set and no subscription is held yet (else it is cancelled). */
    public static boolean validate(SubscriptionControl current, SubscriptionControl next) {
        if (next == null) {
            return false;
        }
        if (current != null) {
            next.cancel();
            return false;
        }
        return true;
    }
}
