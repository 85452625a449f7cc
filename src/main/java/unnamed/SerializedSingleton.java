/*
 * Serializable singleton whose deserialization yields Kotlin's Random.Default through readResolve
 * instead of a new copy of this class.
 */
package unnamed;

import java.io.Serializable;

public final class SerializedSingleton implements Serializable
{
    private static final long serialVersionUID = 0L;
    public static final SerializedSingleton INSTANCE;
    
    static {
        INSTANCE = new SerializedSingleton();
    }
    
    private final Object readResolve() {
        return kotlin.random.Random.Default;
    }
}
