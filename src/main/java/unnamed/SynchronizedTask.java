/*
 * Runs a load on the executor of target's owner and publishes the value through an
 * AtomicReference, which is also the lock that waiters block on. Kind 0 calls load with
 * acceptsLowerTlsVersions; any other kind calls loadValue with alternateFlag.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class SynchronizedTask implements Runnable {

    public final int kind;

    public final AtomicReference result;

    public final ExecutorProvider target;

    public SynchronizedTask(ExecutorProvider target, AtomicReference result, int kind) {
        this.kind = kind;
        this.result = result;
        // A null target fails here, at construction, not when the task runs.
        this.target = Objects.requireNonNull(target);
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                synchronized (result) {
                    try {
                        ComponentContext2 context = (ComponentContext2) target.owner;
                        result.set(context.executor.load(context.getConfig().getValue(), PhoneServiceBinders.acceptsLowerTlsVersions));
                    } finally {
                        // Sits in finally so a waiting thread is woken even when the load throws,
                        // in which case the reference keeps its old value. notify wakes only one
                        // waiter.
                        result.notify();
                    }
                }
                return;
            default:
                synchronized (result) {
                    try {
                        ComponentContext2 context = (ComponentContext2) target.owner;
                        result.set(context.executor.loadValue(context.getConfig().getValue(), PhoneServiceBinders.alternateFlag));
                    } finally {
                        result.notify();
                    }
                }
                return;
        }
    }
}
