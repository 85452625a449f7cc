/*
 * Abstract Comparator base whose two constructors, including the int one, do nothing.
 */
package unnamed;

import java.util.Comparator;

public abstract class BaseComparator implements Comparator {
    public BaseComparator() {}

    public BaseComparator(int mode) {}
}
