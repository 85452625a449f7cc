/*
 * Declares a random-access int list whose subclasses append and read primitive ints by index.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class AbstractIntList extends MutableListBase implements RandomAccess {
    public int[] values;

    public abstract void addInt(int value);

    public abstract int getInt(int index);
}
