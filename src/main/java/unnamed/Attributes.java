package unnamed;

import java.util.Collections;
import java.util.IdentityHashMap;

/**
 * Immutable key-value attributes of a name resolution or transport, keyed by key identity.
 */
public final class Attributes {
    public static final Attributes EMPTY = new Attributes(new IdentityHashMap());
    public final IdentityHashMap data;

    public Attributes(IdentityHashMap data) {
        this.data = data;
    }

    public final Object get(Object key) {
        return data.get(key);
    }

    public final java.util.Set keys() {
        return Collections.unmodifiableSet(data.keySet());
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof Attributes && data.equals(((Attributes) other).data);
    }

    @Override
    public final int hashCode() {
        return data.hashCode();
    }

    @Override
    public final String toString() {
        return data.toString();
    }
}
