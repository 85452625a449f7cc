package unnamed;

import java.util.function.Supplier;

/**
 * A setting pair created on first use and kept afterwards.
 */
public final class LazyConfig {
    public final Supplier<TypedHolder> factory;
    public volatile TypedHolder value;

    public LazyConfig(Supplier<TypedHolder> factory) {
        this.factory = factory;
    }

    public TypedHolder get() {
        TypedHolder current = value;
        if (current == null) {
            synchronized (this) {
                current = value;
                if (current == null) {
                    current = factory.get();
                    value = current;
                }
            }
        }
        return current;
    }
}
