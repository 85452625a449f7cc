/*
 * Single-method test of whether an int lies in some range.
 */
package unnamed;

public interface RangeChecker {
    boolean isInRange(int n);
}
