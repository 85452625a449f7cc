package unnamed;

import java.io.Serializable;

/**
 * A serializable singleton whose deserialization, through readResolve, yields
 * RandomSource.INSTANCE rather than a new object of this class.
 */
public final class SerializableSingleton implements Serializable {
    private static final long serialVersionUID = 0L;
    public static final SerializableSingleton INSTANCE = new SerializableSingleton();

    private final Object readResolve() {
        return RandomSource.INSTANCE;
    }
}
