/*
 * Holds a single static ObjectPool, created once when the class loads.
 */
package unnamed;

public abstract class SharedConstants {
    public static final ObjectPool defaultValue = new ObjectPool(28);
}
