package unnamed;

import javax.inject.Provider;

/**
 * A provider of one fixed instance, given at construction.
 */
public final class ConstantProvider implements Provider {
    public final Object value;

    public ConstantProvider(Object value) {
        this.value = value;
    }

    @Override
    public Object get() {
        return value;
    }
}
