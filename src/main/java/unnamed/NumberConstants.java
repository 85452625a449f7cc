/*
 * Holds the constant TWO, which is 1 + 1 folded at compile time.
 */
package unnamed;

public abstract class NumberConstants {

    public static final int TWO = 1 + 1;

}
