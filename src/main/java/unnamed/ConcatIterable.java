package unnamed;

import com.google.common.collect.Iterators;

import java.util.Iterator;

/** The elements of first, then those of second; both are read live on each iteration. */
public final class ConcatIterable implements Iterable {
    public final Iterable first;
    public final Iterable second;

    public ConcatIterable(Iterable first, Iterable second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Iterator iterator() {
        return Iterators.concat(first.iterator(), second.iterator());
    }
}
