/*
 * Holds one static ObjectPool, built with 2, shared as defaultPool.
 */
package unnamed;

public abstract class DefaultHolder2 {
    public static final ObjectPool defaultPool = new ObjectPool(2);
}
