/*
 * Holds a ValueProvider whose current instance may be the UNSET_SENTINEL placeholder. get always
 * delegates to that instance. addWaiter calls the handler at once when a real provider is present,
 * and otherwise chains it onto pending under the object's lock.
 */
package unnamed;

public final class DoubleCheckedProvider implements ValueProvider, DeferredValue {
    public static final DefaultHandler FACTORY = new DefaultHandler(11);
    public static final SentinelProvider UNSET_SENTINEL = new SentinelProvider(5);
    public DeferredHandler pending;
    public volatile ValueProvider instance;

    public DoubleCheckedProvider(DefaultHandler handler, ValueProvider provider) {
        this.pending = handler;
        this.instance = provider;
    }

    @Override
    public final Object get() {
        return this.instance.get();
    }

    @Override
    public final void addWaiter(DeferredHandler handler) {
        ValueProvider provider = this.instance;
        SentinelProvider sentinel = UNSET_SENTINEL;
        // The first read of the volatile field skips the lock on the common path. The locked block
        // reads it again because another thread may replace the sentinel in between, and the
        // handler is then called outside the lock.
        if (provider != sentinel) {
            handler.onAvailable(provider);
            return;
        }
        synchronized (this) {
            ValueProvider current = this.instance;
            if (current == sentinel) {
                // Queue the handler until a provider is set.
                this.pending = new ChainedHandler(28, this.pending, handler);
                provider = null;
            } else {
                provider = current;
            }
        }
        if (provider != null) {
            handler.onAvailable(provider);
        }
    }
}
