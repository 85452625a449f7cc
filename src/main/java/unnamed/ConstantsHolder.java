/*
 * Holds one static ConfigFlagSource, built with argument 23 at class load.
 */
package unnamed;

public abstract class ConstantsHolder {

    public static final ConfigFlagSource sentinel;

    static {
        sentinel = new ConfigFlagSource(23);
    }
}
