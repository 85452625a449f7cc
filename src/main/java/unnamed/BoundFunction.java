/*
 * Routes one invoke call to one of four operations chosen by the arity value fixed at
 * construction, casting both the argument and the inherited receiver to the types that operation
 * needs. Arity 0 hands a continuation to a suspend call and returns that call's result. Arity 1
 * reads a registry under its lock. Arity 2 passes a throwable to a job node. Any other value runs
 * the event-handler case. Cases 1 and 2 return Unit.INSTANCE.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public final class BoundFunction extends FunctionReferenceBase implements SingleArgFunction {
    public final int arity;

    /**
     * The first six arguments go unchanged to the base reference. The last one becomes the arity
     * that picks the switch branch.
     */
    public BoundFunction(int i, Object obj, Class cls, String str, String str2, int i2, int i3) {
        super(i, obj, cls, str, str2, i2);
        this.arity = i3;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.arity) {
            case 0:
                Continuation continuation = (Continuation) obj;
                return SuspendTarget.call((SuspendTarget) this.receiver, continuation);
            case 1:
                Set set = (Set) obj;
                // Calling getClass() on a null argument throws NullPointerException, so this
                // rejects a null set before the lock is taken.
                set.getClass();
                LockedRegistry registry = (LockedRegistry) this.receiver;
                ReentrantLock reentrantLock = registry.lock;
                // The lock is held only while the entries are copied into a list, and the finally
                // block releases it even if that copy fails.
                reentrantLock.lock();
                List list;
                try {
                    list = CollectionUtils.toList(registry.entries.values());
                } finally {
                    reentrantLock.unlock();
                }
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    ((RegistryEntry) it.next()).getClass();
                    throw null;
                }
                return unit;
            case 2:
                Throwable th = (Throwable) obj;
                ((ParentJobNode) this.receiver).invoke(th);
                return unit;
            default:
                EventData event = (EventData) obj;
                // Each argument and the receiver are checked for null before the static handler is
                // called with the event alone.
                event.getClass();
                EventHandler handler = (EventHandler) this.receiver;
                handler.getClass();
                return EventHandler.handle(event);
        }
    }
}
