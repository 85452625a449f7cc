package unnamed;

import java.util.AbstractCollection;
import java.util.Comparator;

/** A collection kept in the order of its comparator d. */
public abstract class SortedCollection extends AbstractCollection {
    public final Comparator d;

    public SortedCollection(Comparator d) {
        this.d = d;
    }
}
