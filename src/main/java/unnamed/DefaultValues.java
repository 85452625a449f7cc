/*
 * Holds one shared int constant, assigned 0 in the static initializer.
 */
package unnamed;

public abstract class DefaultValues {
    public static final int ZERO;

    static {
        ZERO = 0;
        DefaultValues.class.getClassLoader();
    }
}
