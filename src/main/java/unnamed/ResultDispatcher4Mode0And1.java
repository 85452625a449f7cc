// Modes 0 and 1 of ResultDispatcher4.invoke, moved out of it: function-reference bodies of other roles (ContextReceiver.receive; a listener-registry check over ListenerRegistry.lock/listeners and RegisteredListener, which this version lacks); the only builder (ActionDispatcher) passes mode 2; nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class ResultDispatcher4Mode0And1 {
            case 0:
                return ContextReceiver.receive((ContextReceiver) super.receiver, (ContextHolder) value);
            case 1:
                Set ids = (Set) value;
                // getClass() acts as a null check: a null set throws NullPointerException here.
                ids.getClass();
                ListenerRegistry registry = (ListenerRegistry) super.receiver;
                ReentrantLock lock = registry.lock;
                // The listeners are copied under the lock and iterated only after it is released.
                lock.lock();

                List listeners;
                try {
                    listeners = CollectionUtils.toList((Iterable) registry.listeners.values());
                } finally {
                    lock.unlock();
                }

                Iterator iterator = listeners.iterator();
                // Any registered listener makes this path fail
                if (iterator.hasNext()) {
                    ((RegisteredListener) iterator.next()).getClass();
                    throw null;
                }

                return UnitSingleton.INSTANCE;
}
