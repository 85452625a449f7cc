package unnamed;

import java.util.RandomAccess;

/**
 * A random-access list with access and removal by index.
 */
public abstract class IntList extends MutableListBase implements RandomAccess {

    /**
     * Holds the list's int values.
     */
    public int[] values;

    public abstract int getAt(int index);

    public abstract void removeAt(int index);
}
