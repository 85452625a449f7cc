/*
 * Places a zero-based index in binary-tree levels and iterates it through LevelIterator.
 */
package unnamed;

import java.util.Iterator;

public final class LevelIterable implements Iterable {
    public final int level;
    public final long offset;

    public LevelIterable(final int index) {
        // Level is floor(log2(index + 1)) and offset is the position within that level; for
        // example, index 5 gives log2(6) ≈ 2.58, so level 2, and offset (4 − 1) & 6 = 2.
        this.level = (int) Math.floor(Math.log(index + 1) / Math.log(2));
        this.offset = ((long) Math.pow(2.0, this.level) - 1 & (index + 1));
    }

    @Override
    public final Iterator iterator() {
        return new LevelIterator(this);
    }
}
