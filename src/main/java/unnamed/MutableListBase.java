package unnamed;

import java.util.AbstractList;

/**
 * Base of the repeated-field lists (ObjectArrayList2/3, LazyStringArray, IntList, LongList ...):
 * a list that can be frozen. Each mutator of a subclass calls ensureMutable first, so a list
 * built with isMutable false refuses every change.
 */
public abstract class MutableListBase extends AbstractList {
    public boolean isMutable;

    /** A mutable list. */
    public MutableListBase() {
        this(true);
    }

    public MutableListBase(boolean isMutable) {
        this.isMutable = isMutable;
    }

    public final void ensureMutable() {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
    }
}
