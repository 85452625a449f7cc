/*
 * Serializable RandomSource whose generating methods forward to the shared
 * RandomSource.secureSource. Serialization goes through a proxy, because writeReplace writes
 * SerializableSingleton.INSTANCE in place of this object.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public final class SerializableRandom extends RandomSource implements Serializable {

    private final Object writeReplace() {
        return SerializableSingleton.INSTANCE;
    }

    /**
     * A stream that holds this class's own data, rather than the proxy, is refused with
     * InvalidObjectException.
     */
    private final void readObject(ObjectInputStream objectInputStream) throws InvalidObjectException {
        throw new InvalidObjectException("Deserialization is supported via proxy only");
    }

    @Override
    public final double nextDoubleInRange() {
        return RandomSource.secureSource.nextDoubleInRange();
    }

    @Override
    public final double nextDoubleRaw() {
        return RandomSource.secureSource.nextDoubleRaw();
    }

    @Override
    public final long nextLongRaw() {
        return RandomSource.secureSource.nextLongRaw();
    }

    @Override
    public final long nextPositiveLong() {
        throw null;
    }

    @Override
    public final double nextDouble2() {
        throw null;
    }

    public SerializableRandom() {
        super(0);
    }
}
