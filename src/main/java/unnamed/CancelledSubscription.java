/*
 * Singleton no-op subscription that marks an AtomicReference slot as cancelled, with static
 * helpers that cancel a slot's occupant or install a subscription into a slot only once.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public enum CancelledSubscription implements SubscriptionControl {

    CANCELLED;

    @Override
    public final void cancel() {
    }

    @Override
    public final void request(long count) {
    }

    public static void cancelExisting(AtomicReference reference) {
        SubscriptionControl current = (SubscriptionControl) reference.get();
        CancelledSubscription cancelled = CANCELLED;
        // The plain read skips the atomic swap when the slot is already cancelled; otherwise
        // getAndSet leaves CANCELLED behind, and the displaced subscription, if any, is cancelled
        // exactly once.
        if (current != cancelled) {
            current = (SubscriptionControl) reference.getAndSet(cancelled);
            if (current != cancelled && current != null) {
                current.cancel();
            }
        }

    }

    public static boolean setIfAbsent(AtomicReference current, SubscriptionControl newSub) {
        // The loop repeats only when compareAndSet fails but the slot then reads null again; a
        // non-null occupant gets newSub cancelled and false returned, with an error reported
        // unless that occupant is CANCELLED.
        while (true) {
            if (current.compareAndSet((Object) null, newSub)) {
                return true;
            }

            if (current.get() != null) {
                newSub.cancel();
                if (current.get() != CANCELLED) {
                    BackupUtils2.reportError(new StateException("Subscription already set!"));
                }

                return false;
            }
        }
    }

    public static boolean checkNotSet(SubscriptionControl existing, SubscriptionControl newSub) {
        if (existing != null) {
            newSub.cancel();
            BackupUtils2.reportError(new StateException("Subscription already set!"));
            return false;
        } else {
            return true;
        }
    }
}
