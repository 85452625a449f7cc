/*
 * Runs a one-argument call as one of four behaviours, chosen by the mode fixed at construction and
 * applied to the receiver stored in FunctionReference2. Every mode returns UnitSingleton.INSTANCE
 * except mode 0 and the default mode, which return what their helper returns.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public final class ResultDispatcher4 extends FunctionReference2 implements ValueFunction {
    public final int mode;

    public ResultDispatcher4(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind, int mode) {
        super(arity, receiver, owner, name, signature, flags, kind);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.mode) {
            case 0:
                return ContextReceiver.receive((ContextReceiver) super.receiver, (ContextHolder) value);
            case 1:
                Set ids = (Set) value;
                // A null id set fails here with a NullPointerException.
                ids.getClass();
                ListenerRegistry registry = (ListenerRegistry) super.receiver;
                ReentrantLock lock = registry.lock;
                lock.lock();

                List listeners;
                try {
                    // The listeners are copied while the registry lock is held, and the lock is
                    // released before the copy is iterated.
                    listeners = CollectionUtils.toList((Iterable) ((Map) registry.listeners).values());
                } finally {
                    lock.unlock();
                }

                Iterator iterator = listeners.iterator();
                // Any registered listener makes this path fail
                if (iterator.hasNext()) {
                    ((RegisteredListener) iterator.next()).getClass();
                    // throw null raises a NullPointerException.
                    throw null;
                }

                return UnitSingleton.INSTANCE;
            case 2:
                Throwable error = (Throwable) value;
                ((ContinuationBase2) super.receiver).handleException(error);
                return UnitSingleton.INSTANCE;
            // Any mode other than 0, 1 or 2 converts an AppIconSource into an ad load result; a
            // null source fails at getClass.
            default:
                AppIconSource source = (AppIconSource) value;
                source.getClass();
                ((AdLoadResults) super.receiver).getClass();
                return AdLoadResults.toAdLoadResult(source);
        }
    }
}
