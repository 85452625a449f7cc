/*
 * Sorted-set builder that starts with capacity 4 and keeps a comparator. On build it passes the
 * comparator, its item count and its backing array to SortedWrapper.construct.
 */
package unnamed;

import java.util.Comparator;

public final class ImmutableSortedSetBuilder extends SortedSetBuilder {
    public final Comparator comparator;

    public ImmutableSortedSetBuilder(Comparator comparator) {
        super(4);
        this.comparator = comparator;
    }

    @Override
    public final SortedSetBuilder add(Object obj) {
        // Overridden only to narrow the return type, so chained adds keep this builder.
        super.add(obj);
        return this;
    }

    @Override
    public final SortedArraySet build() {
        int count = this.size;
        Object[] items = this.contents;
        SortedArraySet set = SortedWrapper.construct(this.comparator, count, items);
        // The count is set to the built set's element count, and forceCopy is raised, because the
        // set was built from this builder's array.
        this.size = set.elements.size();
        this.forceCopy = true;
        return set;
    }
}
