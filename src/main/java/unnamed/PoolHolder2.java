/*
 * Holds a single shared IconLoader in a static field.
 */
package unnamed;

public abstract class PoolHolder2 {
    public static final IconLoader POOL = new IconLoader(2);
}
