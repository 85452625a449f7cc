package unnamed;

import java.io.Serializable;

/**
 * The serializable form of MemoizingProvider: the delegate is kept, so the provider can be
 * serialized with it.
 */
public final class SerializableMemoizingProvider implements Provider3, Serializable {
    private static final long serialVersionUID = 0L;

    public final Provider3 delegate;
    private transient volatile boolean initialized;
    private transient Object value;

    public SerializableMemoizingProvider(Provider3 delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    Object result = delegate.get();
                    value = result;
                    initialized = true;
                    return result;
                }
            }
        }
        return value;
    }
}
