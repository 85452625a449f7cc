/*
 * Holds the default flag value, zero, as a shared constant.
 */
package unnamed;

public abstract class Constants {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        Constants.class.getClassLoader();
    }
}
