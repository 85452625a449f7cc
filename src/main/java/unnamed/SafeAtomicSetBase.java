/*
 * Base for futures that track a volatile set of waiters and a waiter count through one shared
 * helper. The static block tries to build a helper from field updaters over those two fields. If
 * creating the updaters throws, it falls back to RefCountingUpdater and logs the cause at SEVERE.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class SafeAtomicSetBase extends com.google.common.util.concurrent.AbstractFuture<Object> {
    public static final Callback3 ATOMIC_HELPER;
    public static final Logger logger = Logger.getLogger(SafeAtomicSetBase.class.getName());
    public volatile Set waiters;
    public volatile int waiterCount;

    static {
        Callback3 helper;
        Throwable attemptedAtomicHelper;
        try {
            helper = new ReferenceTrackerUpdater(
                    AtomicReferenceFieldUpdater.newUpdater(SafeAtomicSetBase.class, Set.class, ""),
                    AtomicIntegerFieldUpdater.newUpdater(SafeAtomicSetBase.class, ""));
            attemptedAtomicHelper = null;
        } catch (RuntimeException | Error e) {
            helper = new RefCountingUpdater();
            attemptedAtomicHelper = e;
        }
        // The helper is assigned before the log call, so the class is initialised with the
        // fallback even when logging is needed.
        ATOMIC_HELPER = helper;
        if (attemptedAtomicHelper != null) {
            logger.log(Level.SEVERE, "SafeAtomicHelper is broken!", attemptedAtomicHelper);
        }
    }
}
