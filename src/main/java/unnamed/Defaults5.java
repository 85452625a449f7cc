/*
 * Holds the constant DEFAULT_MODE, which its static initializer sets to 0.
 */
package unnamed;

public abstract class Defaults5 {
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
        Math.pow(10.0d, 6.0d);
    }
}
