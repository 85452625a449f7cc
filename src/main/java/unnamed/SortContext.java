package unnamed;

/** UserPrefs' sorter: the collator lists are sorted by label with. */
public final class SortContext {
    public final Object collator;

    public SortContext(Object collator) {
        this.collator = collator;
    }
}
