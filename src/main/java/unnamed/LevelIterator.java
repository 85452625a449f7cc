package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks a LevelIterable's levels from the top one (level - 1) down to 0: each step tells whether
 * that level's bit is set in offset, as SharedState.buildTree reads them (a set bit adds a red
 * node below the black one).
 */
public final class LevelIterator implements Iterator {
    public final LevelIterable levels;
    public int index;

    public LevelIterator(LevelIterable levels) {
        this.levels = levels;
        this.index = levels.level - 1;
    }

    @Override
    public final boolean hasNext() {
        return this.index >= 0;
    }

    @Override
    public final Object next() {
        if (this.index < 0) {
            throw new NoSuchElementException();
        }
        long bit = 1L << this.index--;
        return (this.levels.offset & bit) != 0L;
    }
}
