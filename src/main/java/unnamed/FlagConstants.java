/*
 * Abstract BaseNumber subtype that holds the flag constant NONE, equal to zero.
 */
package unnamed;

public abstract class FlagConstants extends BaseNumber {
    public static final int NONE = 0;
}
