/*
 * Holds one shared ObjectPool, built with argument 3, as DEFAULT_POOL.
 */
package unnamed;

/**
 * Holds DEFAULT_POOL.
 */
public abstract class Defaults4
{

    public static final ObjectPool DEFAULT_POOL = new ObjectPool(3);

}
