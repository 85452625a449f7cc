/*
 * Keeps a single instance across Java serialization: readResolve swaps any deserialized copy for
 * INSTANCE.
 */
package unnamed;

import java.io.ObjectStreamException;
import java.io.Serializable;

public final class SerializableSingleton2 implements Serializable {
    public static final SerializableSingleton2 INSTANCE = new SerializableSingleton2();

    private Object readResolve() throws ObjectStreamException {
        return INSTANCE;
    }
}
