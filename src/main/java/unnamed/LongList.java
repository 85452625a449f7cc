/*
 * Abstract random-access long list exposing a public values array plus abstract append and indexed
 * read.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class LongList extends MutableListBase implements RandomAccess {
    public long[] values;

    public abstract void appendValue(final long l);

    public abstract long getValueAt(final int index);
}
