/*
 * Abstract random-access list of primitive longs; subclasses supply append and indexed reads.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class LongArrayList extends MutableListBase implements RandomAccess {
    public long[] longs;

    public abstract void append(long j);

    public abstract long getLong(int i);
}
