package unnamed;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;

/**
 * Collects elements in insertion order; build() hands back the same set, read-only from then on.
 */
public final class EntrySetBuilder extends AbstractSet {
    public final LinkedHashSet backing = new LinkedHashSet();
    public boolean built;

    @Override
    public final boolean add(Object element) {
        if (built) {
            throw new UnsupportedOperationException();
        }
        return backing.add(element);
    }

    @Override
    public final Iterator iterator() {
        return Collections.unmodifiableSet(backing).iterator();
    }

    @Override
    public final int size() {
        return backing.size();
    }

    public final EntrySetBuilder build() {
        built = true;
        return this;
    }
}
