/*
 * Holds one shared ConfigFlag instance, created with argument 4 at class load.
 */
package unnamed;

public abstract class PoolHolder {

    public static final ConfigFlag pool = new ConfigFlag(4);

}
